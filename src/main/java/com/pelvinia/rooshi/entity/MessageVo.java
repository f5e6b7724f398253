/*
 * Holds one message record: ids, type and status codes as int or long, texts and audit fields as
 * Strings. There are two constructors: an empty one, and one that fills only title, content and
 * modifytime. Everything else comes through setters, and no method validates or translates the
 * codes.
 */
package com.pelvinia.rooshi.entity;

/**
 * 消息推送实体类
 */

public class MessageVo {
    /**
     * 消息推送表id
     */
    private long messageid;
    /**
     * 信息类型
     * 1-凭证上传提醒 2-进度提示更新 3-活动提醒
     */
    private int messagetype;
    /**
     * 消息图标路径
     */
    private String messageImg;
    /**
     * 用户或者经纪人编号
     */
    private int targetuserid;
    /**
     * 1-用户 2-经济人
     */
    private String usertype;
    /**
     * 消息标题
     */
    private String messagetitle;
    /**
     * 消息副标题
     */
    private String subheading;
    /**
     * 跳转url
     */
    private String messagecontent;
    /**
     * 0-消息未推送 1-消息推送中 2-消息已送达
     */
    private int sendstatus;
    /**
     * 0-未阅读 1-已阅读 2-已读完
     */
    private int status;
    /**
     * 订单编号
     */
    private String ordercode;
    /**
     * The four audit fields are plain Strings; no format or time zone is imposed here.
     */
    private String modifytime;
    private String createtime;
    private String modifyuser;
    private String createuser;

    /**
     * Leaves every number at 0 and every String null; for messagetype that 0 lies outside the
     * codes listed on the field.
     */
    public MessageVo() {
    }

    /**
     * Fills three fields and leaves the rest unset, so messageid, messagetype, targetuserid,
     * sendstatus and status all stay 0.
     */
    public MessageVo(String messagetitle, String messagecontent, String modifytime) {
        this.messagetitle = messagetitle;
        this.messagecontent = messagecontent;
        this.modifytime = modifytime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getCreateuser() {
        return createuser;
    }

    public String getMessageImg() {
        return messageImg;
    }

    public String getMessagecontent() {
        return messagecontent;
    }

    /**
     * Returns 0 when no id was set, which cannot be told apart from a real id of 0.
     */
    public long getMessageid() {
        return messageid;
    }

    public String getMessagetitle() {
        return messagetitle;
    }

    public int getMessagetype() {
        return messagetype;
    }

    public String getModifytime() {
        return modifytime;
    }

    public String getModifyuser() {
        return modifyuser;
    }

    public String getOrdercode() {
        return ordercode;
    }

    public int getSendstatus() {
        return sendstatus;
    }

    public int getStatus() {
        return status;
    }

    public String getSubheading() {
        return subheading;
    }

    /**
     * The target id is an int while usertype is a String, so a user type code such as "1" must be
     * compared as text with equals, not as a number.
     */
    public int getTargetuserid() {
        return targetuserid;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public void setMessageImg(String messageImg) {
        this.messageImg = messageImg;
    }

    public void setMessagecontent(String messagecontent) {
        this.messagecontent = messagecontent;
    }

    public void setMessageid(long messageid) {
        this.messageid = messageid;
    }

    public void setMessagetitle(String messagetitle) {
        this.messagetitle = messagetitle;
    }

    public void setMessagetype(int messagetype) {
        this.messagetype = messagetype;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public void setModifyuser(String modifyuser) {
        this.modifyuser = modifyuser;
    }

    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }

    /**
     * Stores any int; nothing keeps the value within the listed states or controls the order of
     * changes.
     */
    public void setSendstatus(int sendstatus) {
        this.sendstatus = sendstatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubheading(String subheading) {
        this.subheading = subheading;
    }

    public void setTargetuserid(int targetuserid) {
        this.targetuserid = targetuserid;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }
}
