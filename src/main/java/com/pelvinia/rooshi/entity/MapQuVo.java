/*
 * A named place with its latitude and longitude, both kept as strings that must be parsed before
 * any map use.
 */
package com.pelvinia.rooshi.entity;

public class MapQuVo {

    private String latitude;
    private String longitude;
    private String name;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }
}
