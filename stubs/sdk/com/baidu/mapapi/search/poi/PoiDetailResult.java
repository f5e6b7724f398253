// Stand-in for the Baidu search SDK (com.baidu.mapapi.search): written from this app's calls.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
    public String name;
    public String address;

    public String getAddress() {
        return address;
    }
}
