/*
 * One order as read from a reply: the house's name, address, area, acreage and price, a contact
 * name and mobile, the creation time, the type and the creating user as a UserEntity. Everything
 * except that user is a string, and with no setters the fields are filled only by reflection.
 */
package com.pelvinia.rooshi.entity;

public class GrabOrderVo {

    private String acreage;
    private String address;
    private String area;
    private UserEntity createUserEntity;
    private String createtime;
    private String housename;
    private String id;
    private String mobile;
    private String name;
    private String price;
    private String type;

    public String getAcreage() {
        return acreage;
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public UserEntity getCreateUserEntity() {
        return createUserEntity;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getHousename() {
        return housename;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }
}
