/*
 * Holds one user record as a mutable bean. The implicit no-argument constructor leaves every
 * reference field null and remaindermoney at 0.0, and the getters and setters then read and write
 * the fields with no validation, trimming or conversion. Every field is a String except
 * remaindermoney, a primitive double, and userid, a Long. Numeric-looking values such as stars,
 * status, sex or type therefore stay text, and whoever reads them must parse them. No equals or
 * hashCode is declared, so two instances holding the same values are still different objects to
 * equals.
 */
package com.pelvinia.rooshi.entity;

/**
 * The sample values in the block below do not cover every field: createtime, createuser, mobile,
 * nickname, password and token are declared but not listed there.
 */
public class UserEntity {

    /**
     * addressandmobile : null
     * bankandacc : 2
     * brokerInfoEntity : null
     * brokerReviewTotal : 0
     * businesslicenseimg : null
     * companyname : null
     * contactspeople : null
     * contactspeoplemobile : null
     * headportraitimg : null
     * idcard : null
     * idcardimg1 : null
     * idcardimg2 : null
     * identification : null
     * name : null
     * oftenaddress : null
     * oftenaddress2 : null
     * organizationimg2 : null
     * personalname : null
     * qqacc : 1
     * recommendcode : null
     * remaindermoney : 0
     * remarks1 : null
     * remarks2 : null
     * remarks3 : null
     * remarks4 : null
     * sealdate : null
     * sex : -1
     * signature : null
     * stars : 5
     * status : 1
     * taxationimg : null
     * taxno : 1
     * tradegrade : null
     * tradelayer1 : null
     * tradelayer2 : null
     * tradelayer3 : null
     * tradelayer4 : null
     * trademode : null
     * tradeno : null
     * tradetree : null
     * type : 1
     * usercode : null
     * userid : 2
     * username : null
     * weixinacc : 1
     * xinlacc : 1
     */

    private String addressandmobile;
    private String bankandacc;
    private String brokerInfoEntity;
    private String brokerReviewTotal;
    private String businesslicenseimg;
    private String companyname;
    private String contactspeople;
    private String contactspeoplemobile;
    /**
     * createtime is kept as plain text rather than a date type, so any parsing, ordering or
     * time-zone handling is left to the caller.
     */
    private String createtime;
    private String createuser;
    private String headportraitimg;
    private String idcard;
    private String idcardimg1;
    private String idcardimg2;
    private String identification;
    private String mobile;
    private String name;
    private String nickname;
    private String oftenaddress;
    private String oftenaddress2;
    private String organizationimg2;
    private String password;
    private String personalname;
    private String qqacc;
    private String recommendcode;
    /**
     * A primitive double, so it can never be null, and an instance whose setter was never called
     * reports 0.0 exactly as one set to zero does. Binary floating point also means adding 0.1 and
     * 0.2 yields 0.30000000000000004, not 0.3.
     */
    private double remaindermoney;
    private String remarks1;
    private String remarks2;
    private String remarks3;
    private String remarks4;
    private String sealdate;
    /**
     * Held as text although the sample shows -1, so getSex().equals("-1") matches it, while
     * getSex().equals(-1) compares against a boxed Integer and is always false.
     */
    private String sex;
    private String signature;
    /**
     * stars is a String, so sorting by it is lexical: "10".compareTo("5") is negative, which puts
     * 10 ahead of 5 unless the values are parsed first.
     */
    private String stars;
    /**
     * status and type are Strings too, so a check such as "1".equals(getStatus()) is
     * null-tolerant, whereas getStatus().equals("1") throws NullPointerException when status was
     * never set.
     */
    private String status;
    private String taxationimg;
    private String taxno;
    private String token;
    private String tradegrade;
    private String tradelayer1;
    private String tradelayer2;
    private String tradelayer3;
    private String tradelayer4;
    private String trademode;
    private String tradeno;
    private String tradetree;
    private String type;
    private String usercode;
    /**
     * A boxed Long, so it is null until setUserid runs, and unboxing it, as in long id =
     * getUserid(), throws NullPointerException in that state.
     */
    private Long userid;
    private String username;
    private String weixinacc;
    private String xinlacc;

    public String getAddressandmobile() {
        return addressandmobile;
    }

    public String getBankandacc() {
        return bankandacc;
    }

    public String getBrokerInfoEntity() {
        return brokerInfoEntity;
    }

    public String getBrokerReviewTotal() {
        return brokerReviewTotal;
    }

    public String getBusinesslicenseimg() {
        return businesslicenseimg;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getContactspeople() {
        return contactspeople;
    }

    public String getContactspeoplemobile() {
        return contactspeoplemobile;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getCreateuser() {
        return createuser;
    }

    public String getHeadportraitimg() {
        return headportraitimg;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getIdcardimg1() {
        return idcardimg1;
    }

    public String getIdcardimg2() {
        return idcardimg2;
    }

    public String getIdentification() {
        return identification;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOftenaddress() {
        return oftenaddress;
    }

    public String getOftenaddress2() {
        return oftenaddress2;
    }

    public String getOrganizationimg2() {
        return organizationimg2;
    }

    public String getPassword() {
        return password;
    }

    public String getPersonalname() {
        return personalname;
    }

    public String getQqacc() {
        return qqacc;
    }

    public String getRecommendcode() {
        return recommendcode;
    }

    /**
     * Returns the primitive value directly; there is no way to tell here whether it was ever
     * assigned.
     */
    public double getRemaindermoney() {
        return remaindermoney;
    }

    public String getRemarks1() {
        return remarks1;
    }

    public String getRemarks2() {
        return remarks2;
    }

    public String getRemarks3() {
        return remarks3;
    }

    public String getRemarks4() {
        return remarks4;
    }

    public String getSealdate() {
        return sealdate;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getStars() {
        return stars;
    }

    public String getStatus() {
        return status;
    }

    public String getTaxationimg() {
        return taxationimg;
    }

    public String getTaxno() {
        return taxno;
    }

    public String getToken() {
        return token;
    }

    public String getTradegrade() {
        return tradegrade;
    }

    public String getTradelayer1() {
        return tradelayer1;
    }

    public String getTradelayer2() {
        return tradelayer2;
    }

    public String getTradelayer3() {
        return tradelayer3;
    }

    public String getTradelayer4() {
        return tradelayer4;
    }

    public String getTrademode() {
        return trademode;
    }

    public String getTradeno() {
        return tradeno;
    }

    public String getTradetree() {
        return tradetree;
    }

    public String getType() {
        return type;
    }

    public String getUsercode() {
        return usercode;
    }

    /**
     * Because this returns a Long, comparing two results with == compares references, and Long
     * caching only guarantees shared instances for -128 to 127, so ids such as 200 must be
     * compared with equals.
     */
    public Long getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getWeixinacc() {
        return weixinacc;
    }

    public String getXinlacc() {
        return xinlacc;
    }

    public void setAddressandmobile(String addressandmobile) {
        this.addressandmobile = addressandmobile;
    }

    public void setBankandacc(String bankandacc) {
        this.bankandacc = bankandacc;
    }

    public void setBrokerInfoEntity(String brokerInfoEntity) {
        this.brokerInfoEntity = brokerInfoEntity;
    }

    public void setBrokerReviewTotal(String brokerReviewTotal) {
        this.brokerReviewTotal = brokerReviewTotal;
    }

    public void setBusinesslicenseimg(String businesslicenseimg) {
        this.businesslicenseimg = businesslicenseimg;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setContactspeople(String contactspeople) {
        this.contactspeople = contactspeople;
    }

    public void setContactspeoplemobile(String contactspeoplemobile) {
        this.contactspeoplemobile = contactspeoplemobile;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public void setHeadportraitimg(String headportraitimg) {
        this.headportraitimg = headportraitimg;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setIdcardimg1(String idcardimg1) {
        this.idcardimg1 = idcardimg1;
    }

    public void setIdcardimg2(String idcardimg2) {
        this.idcardimg2 = idcardimg2;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOftenaddress(String oftenaddress) {
        this.oftenaddress = oftenaddress;
    }

    public void setOftenaddress2(String oftenaddress2) {
        this.oftenaddress2 = oftenaddress2;
    }

    public void setOrganizationimg2(String organizationimg2) {
        this.organizationimg2 = organizationimg2;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPersonalname(String personalname) {
        this.personalname = personalname;
    }

    public void setQqacc(String qqacc) {
        this.qqacc = qqacc;
    }

    public void setRecommendcode(String recommendcode) {
        this.recommendcode = recommendcode;
    }

    /**
     * Stores any double unchanged, including negative values and NaN; nothing here restricts the
     * range.
     */
    public void setRemaindermoney(double remaindermoney) {
        this.remaindermoney = remaindermoney;
    }

    public void setRemarks1(String remarks1) {
        this.remarks1 = remarks1;
    }

    public void setRemarks2(String remarks2) {
        this.remarks2 = remarks2;
    }

    public void setRemarks3(String remarks3) {
        this.remarks3 = remarks3;
    }

    public void setRemarks4(String remarks4) {
        this.remarks4 = remarks4;
    }

    public void setSealdate(String sealdate) {
        this.sealdate = sealdate;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaxationimg(String taxationimg) {
        this.taxationimg = taxationimg;
    }

    public void setTaxno(String taxno) {
        this.taxno = taxno;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTradegrade(String tradegrade) {
        this.tradegrade = tradegrade;
    }

    public void setTradelayer1(String tradelayer1) {
        this.tradelayer1 = tradelayer1;
    }

    public void setTradelayer2(String tradelayer2) {
        this.tradelayer2 = tradelayer2;
    }

    public void setTradelayer3(String tradelayer3) {
        this.tradelayer3 = tradelayer3;
    }

    public void setTradelayer4(String tradelayer4) {
        this.tradelayer4 = tradelayer4;
    }

    public void setTrademode(String trademode) {
        this.trademode = trademode;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public void setTradetree(String tradetree) {
        this.tradetree = tradetree;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    /**
     * Accepts null, which puts the id back into the unset state that getUserid reports as null.
     */
    public void setUserid(Long userid) {
        this.userid = userid;
    }

    /**
     * Stores the given String as is; there is no length or format check.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public void setWeixinacc(String weixinacc) {
        this.weixinacc = weixinacc;
    }

    /**
     * Last accessor of the class; like every setter here it only assigns the field and returns
     * nothing.
     */
    public void setXinlacc(String xinlacc) {
        this.xinlacc = xinlacc;
    }
}
