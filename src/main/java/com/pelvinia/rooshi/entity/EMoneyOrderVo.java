/*
 * Holds one order's identifiers, payment details and status code, plus three linked objects (two
 * UserEntity and one HouseVo). Each is stored and returned by reference through plain accessors
 * with no checks.
 */
package com.pelvinia.rooshi.entity;

public class EMoneyOrderVo {
    /**
     * brokerId and userId are plain Strings kept apart from houseBrokerUserEntity and
     * createUserEntity, and setting any one of these does not touch the others.
     */
    private String brokerId;
    private UserEntity createUserEntity;
    private String createtime;
    private String delFlag;
    private UserEntity houseBrokerUserEntity;
    private String houseid;
    private String id;
    /**
     * The getter and setter use the same mayaHouseEntity name, so renaming the field means
     * renaming both.
     */
    private HouseVo mayaHouseEntity;
    private String orderno;
    private String payno;
    /**
     * Price and pay time are text, so arithmetic or date handling needs parsing, with null and
     * malformed text handled by the caller.
     */
    private String payprice;
    private String paytime;
    private String paytype;
    /**
     * Compared as text, so check it with "2".equals(status) rather than ==, which compares
     * references.
     */
    private String status;                     // 1待支付2已支付3取消支付
    private String userId;

    public String getBrokerId() {
        return brokerId;
    }

    public UserEntity getCreateUserEntity() {
        return createUserEntity;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public UserEntity getHouseBrokerUserEntity() {
        return houseBrokerUserEntity;
    }

    public String getHouseid() {
        return houseid;
    }

    public String getId() {
        return id;
    }

    public HouseVo getMayaHouseEntity() {
        return mayaHouseEntity;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getPayno() {
        return payno;
    }

    public String getPayprice() {
        return payprice;
    }

    public String getPaytime() {
        return paytime;
    }

    public String getPaytype() {
        return paytype;
    }

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public void setCreateUserEntity(UserEntity createUserEntity) {
        this.createUserEntity = createUserEntity;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setHouseBrokerUserEntity(UserEntity houseBrokerUserEntity) {
        this.houseBrokerUserEntity = houseBrokerUserEntity;
    }

    public void setHouseid(String houseid) {
        this.houseid = houseid;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the HouseVo reference as given; passing null clears it.
     */
    public void setMayaHouseEntity(HouseVo mayaHouseEntity) {
        this.mayaHouseEntity = mayaHouseEntity;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setPayno(String payno) {
        this.payno = payno;
    }

    public void setPayprice(String payprice) {
        this.payprice = payprice;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
