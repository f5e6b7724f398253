/*
 * Holds one record with its own id, brokerid, entrustid, active flag and times, and embeds the
 * full entrust as a nested EntrustVoBean. The outer class and the bean are separate plain holders:
 * nothing copies brokerid or the id between them, and nothing checks that entrustid equals the
 * bean's id. Both are filled field by field through setters and start with every field null. Apart
 * from the nested user and list objects, they hold only Strings.
 */
package com.pelvinia.rooshi.entity;

import java.util.List;

public class RobOrderVo {

    /**
     * active is a String; the class gives it no allowed values.
     */
    private String active;
    private String brokerid;
    private String createtime;
    /**
     * Holds the bean reference itself, and it may be null while entrustid is set.
     */
    private EntrustVoBean entrustVo;
    private String entrustid;
    private String id;
    private String modifytime;

    public String getActive() {
        return active;
    }

    public String getBrokerid() {
        return brokerid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public EntrustVoBean getEntrustVo() {
        return entrustVo;
    }

    public String getEntrustid() {
        return entrustid;
    }

    public String getId() {
        return id;
    }

    public String getModifytime() {
        return modifytime;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setBrokerid(String brokerid) {
        this.brokerid = brokerid;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**
     * Stores the given bean without copying it, so later changes made through that bean show up
     * here.
     */
    public void setEntrustVo(EntrustVoBean entrustVo) {
        this.entrustVo = entrustVo;
    }

    public void setEntrustid(String entrustid) {
        this.entrustid = entrustid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    /**
     * Static, so it needs no outer instance: new RobOrderVo.EntrustVoBean() works on its own, and
     * one bean can be shared across records.
     */
    public static class EntrustVoBean {

        private String acreage;
        private String active;
        private String address;
        private String area;
        /**
         * Broker head image, id, mobile and name live inside the bean, independent of the outer
         * record's brokerid.
         */
        private String brokerHeadImg;
        private String brokerid;
        private String brokermobile;
        private String brokername;
        private String category;
        /**
         * A nested UserEntity object; it may be null, and its fields are not checked here.
         */
        private UserEntity createUserEntity;
        private String createtime;
        private String housename;
        private String houseno;
        private String id;
        /**
         * Element type comes from EntrustVo; the list is held by reference and can be null or
         * empty.
         */
        private List<EntrustVo.ReviewEntityList> mayaBrokerReviewEntityList;
        private String mobile;
        private String modifytime;
        private String name;
        /**
         * notionalprice and price are two separate Strings; nothing derives one from the other.
         */
        private String notionalprice;
        private String price;
        private String remark1;
        private String status;
        private String type;
        private String userHeadImg;
        /**
         * userId is kept apart from createUserEntity; nothing checks that they refer to the same
         * user.
         */
        private String userId;

        public String getAcreage() {
            return acreage;
        }

        public String getActive() {
            return active;
        }

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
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

        public String getCategory() {
            return category;
        }

        /**
         * Returns the stored object, not a copy; changes made through it alter this bean.
         */
        public UserEntity getCreateUserEntity() {
            return createUserEntity;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getHousename() {
            return housename;
        }

        public String getHouseno() {
            return houseno;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns the stored list itself, so adding to it changes the bean; the caller must handle
         * a null.
         */
        public List<EntrustVo.ReviewEntityList> getMayaBrokerReviewEntityLists() {
            return mayaBrokerReviewEntityList;
        }

        public String getMobile() {
            return mobile;
        }

        public String getModifytime() {
            return modifytime;
        }

        public String getName() {
            return name;
        }

        public String getNotionalprice() {
            return notionalprice;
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

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public String getUserId() {
            return userId;
        }

        public void setAcreage(String acreage) {
            this.acreage = acreage;
        }

        public void setActive(String active) {
            this.active = active;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setBrokerHeadImg(String brokerHeadImg) {
            this.brokerHeadImg = brokerHeadImg;
        }

        public void setBrokerid(String brokerid) {
            this.brokerid = brokerid;
        }

        public void setBrokermobile(String brokermobile) {
            this.brokermobile = brokermobile;
        }

        public void setBrokername(String brokername) {
            this.brokername = brokername;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCreateUserEntity(UserEntity createUserEntity) {
            this.createUserEntity = createUserEntity;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setHousename(String housename) {
            this.housename = housename;
        }

        public void setHouseno(String houseno) {
            this.houseno = houseno;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Keeps the caller's list rather than a copy, so the caller and the bean share later
         * edits.
         */
        public void setMayaBrokerReviewEntityLists(List<EntrustVo.ReviewEntityList> mayaBrokerReviewEntityList) {
            this.mayaBrokerReviewEntityList = mayaBrokerReviewEntityList;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setModifytime(String modifytime) {
            this.modifytime = modifytime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNotionalprice(String notionalprice) {
            this.notionalprice = notionalprice;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRemark1(String remark1) {
            this.remark1 = remark1;
        }

        /**
         * status and active are both free text here; no code ties either to a fixed set of values.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserHeadImg(String userHeadImg) {
            this.userHeadImg = userHeadImg;
        }

        /**
         * Like the rest of the bean's setters, stores the value unchanged, null included.
         */
        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
