/*
 * Mutable holder for one house listing's summary. Title, address, price, area, phone and image URL
 * are kept as strings, and facilities and tags are lists of HouseEntity. Every field starts null
 * until its setter runs, and MultiItem gives an instance view type 0.
 */
package com.pelvinia.rooshi.modules.house.housedetail.model;

import com.pelvinia.rooshi.modules.house.adapter.HouseEntity;

import java.util.List;

public class HouseDetailInfo {
    private String title;

    private String address;

    /**
     * The list reference is stored and returned as is, so later changes made through the caller's
     * reference show up here.
     */
    private List<HouseEntity> facilities;

    /**
     * Price and area are plain strings, so any unit or number formatting stays with whoever sets
     * them.
     */
    private String price;

    private String area;

    private String phone;

    private String imageUrl;

    public List<HouseEntity> getTagList() {
        return tagList;
    }

    private List<HouseEntity> tagList;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setFacilities(List<HouseEntity> facilities) {
        this.facilities = facilities;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public List<HouseEntity> getFacilities() {
        return facilities;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }


}
