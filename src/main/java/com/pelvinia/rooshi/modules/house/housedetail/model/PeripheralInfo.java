/*
 * Address and position of an estate for the surroundings map; MultiItem maps it to view type 7.
 */
package com.pelvinia.rooshi.modules.house.housedetail.model;

public class PeripheralInfo {

    private String address;
    private String longitude;
    private String latitude;

    public PeripheralInfo(String address, String longitude, String latitude) {
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
