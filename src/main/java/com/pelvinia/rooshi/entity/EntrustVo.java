/*
 * Describes one house a user has entrusted, as read from a reply: the house's place, size and
 * price, the owner's name and mobile, the broker assigned to it and that broker's reviews. Every
 * value except the broker and the review list is a string, so acreage, price and createtime must
 * be parsed before numeric or date use. With no setters, the fields are filled only by reflection.
 */
package com.pelvinia.rooshi.entity;

import java.util.List;

public class EntrustVo {

    private String acreage;
    private String address;
    private String area;
    /**
     * Reuses BrokerVo's nested bean type rather than a type of its own, so a change to that class
     * changes what this field can hold.
     */
    private BrokerVo.BrokerInfoVoBean brokerEntity;
    private String brokerHeadImg;
    private String brokerid;
    private String brokermobile;
    private String brokername;
    private String createtime;
    private String housename;
    private String id;
    /**
     * The field name differs from its getter, getMayaBrokerReviewEntityLists, and a mapper that
     * matches JSON keys to fields uses this name.
     */
    private List<ReviewEntityList> mayaBrokerReviewEntityList;
    private String mobile;
    private String name;
    private String price;
    private String remark1;
    private String status;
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

    public BrokerVo.BrokerInfoVoBean getBrokerEntity() {
        return brokerEntity;
    }

    public String getBrokerHeadImg() {
        return brokerHeadImg;
    }

    public String getBrokerid() {
        return brokerid;
    }

    public String getBrokermobile() {
        return brokermobile;
    }

    public String getBrokername() {
        return brokername;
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

    /**
     * Returns the stored list itself, so a caller that changes it changes what every other holder
     * of this object sees.
     */
    public List<ReviewEntityList> getMayaBrokerReviewEntityLists() {
        return mayaBrokerReviewEntityList;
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

    public String getRemark1() {
        return remark1;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    /**
     * One review of the broker: its text, time, the reviewer's name and head image, and a star
     * rating.
     */
    public static class ReviewEntityList {

        private String content;
        private String createtime;
        private String createuserheadimg;
        private String createusername;
        /**
         * Kept as a string, so it must be parsed before any numeric use.
         */
        private String star;

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getCreateuserheadimg() {
            return createuserheadimg;
        }

        public String getCreateusername() {
            return createusername;
        }

        public String getStar() {
            return star;
        }
    }
}
