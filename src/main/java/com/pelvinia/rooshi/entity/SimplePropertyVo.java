/*
 * A property in short form: id, name, house number and coordinates, all strings, so latitude and
 * longitude must be parsed before any map use.
 */
package com.pelvinia.rooshi.entity;

public class SimplePropertyVo {

    private String houseNumber;
    private String id;
    private String latitude;
    private String longitude;
    private String name;

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getId() {
        return id;
    }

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
