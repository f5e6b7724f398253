/*
 * Holds a broker's review summary: a favorable-rate string plus the list of individual reviews,
 * each a BrokerReviewEntityListBean. Both classes are plain holders whose getters and setters do
 * no checks or conversion. Unset fields stay null, so callers must check before using the list or
 * any review field.
 */
package com.pelvinia.rooshi.entity;

import java.util.List;

public class BrokerComment {

    /**
     * The rate is kept as a String; nothing here parses it or checks its format, so the code
     * reading it decides how to interpret it.
     */
    private String favorableRate;
    /**
     * The list is not created here and stays null until setBrokerReviewEntityList runs. The getter
     * returns the stored list itself, so changes made to it show in this object.
     */
    private List<BrokerReviewEntityListBean> brokerReviewEntityList;

    public List<BrokerReviewEntityListBean> getBrokerReviewEntityList() {
        return brokerReviewEntityList;
    }

    public String getFavorableRate() {
        return favorableRate;
    }

    public void setBrokerReviewEntityList(List<BrokerReviewEntityListBean> brokerReviewEntityList) {
        this.brokerReviewEntityList = brokerReviewEntityList;
    }

    public void setFavorableRate(String favorableRate) {
        this.favorableRate = favorableRate;
    }

    /**
     * The class is static nested, so it can be created without a BrokerComment. Each instance is
     * one review, with every value a String except the id.
     */
    public static class BrokerReviewEntityListBean {

        private String active;
        private String brokerid;
        private String content;
        private String createtime;
        private String createuser;
        private String createuserheadimg;
        private String createusername;
        /**
         * A boxed Long, so it is null when unset, and unboxing it into a long then throws
         * NullPointerException.
         */
        private Long id;
        /**
         * parentid is a String while id is a Long; comparing them requires a conversion first.
         */
        private String parentid;
        /**
         * The star value is text; a caller needing a number must parse it and handle null or
         * non-numeric values.
         */
        private String star;
        private String type;

        public String getActive() {
            return active;
        }

        public String getBrokerid() {
            return brokerid;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getCreateuser() {
            return createuser;
        }

        public String getCreateuserheadimg() {
            return createuserheadimg;
        }

        public String getCreateusername() {
            return createusername;
        }

        public Long getId() {
            return id;
        }

        public String getParentid() {
            return parentid;
        }

        public String getStar() {
            return star;
        }

        public String getType() {
            return type;
        }

        public void setActive(String active) {
            this.active = active;
        }

        public void setBrokerid(String brokerid) {
            this.brokerid = brokerid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setCreateuser(String createuser) {
            this.createuser = createuser;
        }

        public void setCreateuserheadimg(String createuserheadimg) {
            this.createuserheadimg = createuserheadimg;
        }

        public void setCreateusername(String createusername) {
            this.createusername = createusername;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
