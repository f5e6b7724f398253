/*
 * Carries one order record as eight String fields with plain getters and setters and no logic, so
 * nothing is checked, converted or derived. A new instance has every field null. Even values that
 * read as numbers or times, such as payprice and createtime, stay text, and any caller that
 * computes with them must parse them itself.
 */
package com.pelvinia.rooshi.entity;

public class HouseOrderCreatedVo {

    private String createtime;
    private String delFlag;
    private String houseid;
    private String id;
    private String orderno;
    /**
     * Text, not a number: parsing a null one throws, so check it before any arithmetic.
     */
    private String payprice;
    private String status;
    private String userId;

    public String getCreatetime() {
        return createtime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getHouseid() {
        return houseid;
    }

    public String getId() {
        return id;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getPayprice() {
        return payprice;
    }

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setHouseid(String houseid) {
        this.houseid = houseid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setPayprice(String payprice) {
        this.payprice = payprice;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
