// Stand-in for the Baidu map SDK (com.baidu.mapapi): written from this app's calls.
package com.baidu.mapapi.map;

public class MapPoi {
    private final String name;

    public MapPoi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
