/*
 * One house row of an estate's detail; MultiItem maps it to view type 4.
 */
package com.pelvinia.rooshi.modules.house.housedetail.model;

import com.pelvinia.rooshi.entity.HouseVo;

/**
 * Keeps a row's display strings apart from the HouseVo they describe. All are fixed at
 * construction, and nothing here keeps them consistent with each other.
 */
public class HouseResource {

    private String id;
    private String name;
    private String imageUrl;
    private String location;
    private String region;
    /**
     * The full house record behind the row, and getHouse returns this same object, so changes made
     * through it reach every holder.
     */
    private HouseVo house;

    public HouseResource(String id, String name, String imageUrl, String location, String region, HouseVo house) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.location = location;
        this.region = region;
        this.house = house;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLocation() {
        return location;
    }

    public String getRegion() {
        return region;
    }

    public HouseVo getHouse() {
        return house;
    }
}
