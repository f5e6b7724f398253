/*
 * Holds one estate record as a mutable bean made of 36 String fields and four lists, each with a
 * plain getter and setter. Nothing is computed, parsed or checked: every setter stores its
 * argument as given, and every getter returns the stored value. Because no constructor is
 * declared, each field stays null until its setter is called. The static nested classes
 * BrokerEntityListBean and PropertyEntityList type the elements of two of the lists, and
 * HouseListBean is a separate house record with its own fields. There are no static fields, so
 * instances share no state and need no call order.
 */
package com.pelvinia.rooshi.entity;

import java.util.List;

/**
 * Each field is exposed as a JavaBeans property through a get/set pair and the implicit public
 * no-argument constructor, so an instance starts empty and is filled one setter at a time.
 */
public class EatateDetail {

    /**
     * Every scalar field is a String, including ones that read as numbers, coordinates or flags.
     * No setter parses or trims, so any text, including null, is stored exactly as passed.
     */
    private String acreage;
    private String address;
    private String area;
    /**
     * Kept apart from price and from any house in houseList. Nothing here derives it from other
     * fields, so it changes only through setAveragePrice.
     */
    private String averagePrice;
    /**
     * This is a different field from cityareaid on the next line. The two names differ only in the
     * case of one letter, so they form the bean properties cityAreaid and cityareaid. Each has its
     * own accessors, and setting one leaves the other unchanged.
     */
    private String cityAreaid;
    private String cityareaid;
    /**
     * Timestamps are stored as text in whatever format the setter receives. Comparing two of them
     * as strings gives the right order only when both use one fixed-width layout.
     */
    private String createtime;
    private String createuser;
    /**
     * This value is only stored and returned; no method in this class tests it, so any meaning is
     * applied where the value is compared.
     */
    private String delFlag;
    private String distancesubway;
    private String districtAreaName;
    private String houseNumber;
    /**
     * The identifier is text, and nothing here checks its format or uniqueness. Because equals is
     * not overridden, two instances with the same id are still unequal under equals.
     */
    private String id;
    /**
     * Independent of imgsArray: setting this string neither fills nor splits into that list, and
     * setting the list does not rebuild this string.
     */
    private String images;
    private String isRecommend;
    /**
     * Latitude and longitude are text, so a caller that needs numbers must parse them.
     * Double.parseDouble throws NullPointerException on a field that was never set and
     * NumberFormatException on text that is not a number.
     */
    private String latitude;
    private String level;
    private String longitude;
    private String modifytime;
    private String modifyuser;
    private String municipalAreaName;
    private String name;
    private String ownertype;
    /**
     * Held next to pricetype, but nothing here checks that the two agree, so a reader must fetch
     * both.
     */
    private String price;
    private String pricetype;
    private String propertycosts;
    private String propertytype;
    /**
     * The name is remark1 with no s, unlike remarks1 in the nested classes, so its accessors are
     * getRemark1 and setRemark1.
     */
    private String remark1;
    private String road;
    /**
     * Separate from images and imgsArray; setting any one of these leaves the others as they were.
     */
    private String smallImage;
    /**
     * This value is text, so if it is compared as a string, "10" comes before "9" because '1' is
     * less than '9'. A numeric order needs parsing first.
     */
    private String sort;
    private String subwayline;
    private String tierheight;
    private String tiernum;
    private String type;
    private String worth;
    /**
     * Elements are the nested BrokerEntityListBean. The field is null until setBrokerEntityList is
     * called, so code iterating it must check for null rather than expect an empty list.
     */
    private List<BrokerEntityListBean> brokerEntityList;
    /**
     * Typed with HouseVo, not with the nested HouseListBean below. HouseListBean extends and
     * implements nothing, so it cannot be stored in this list.
     */
    private List<HouseVo> houseList;
    /**
     * Each element is one PropertyEntityList entry holding an id, a name and a value, so the list
     * is a sequence of name/value pairs for this record. The order is whatever the passed list
     * had, and duplicates are not prevented.
     */
    private List<PropertyEntityList> mayaEstatePropertyEntityList;
    /**
     * A list of strings that is independent of images; see that field.
     */
    private List<String> imgsArray;


    /**
     * Like every getter here, this returns the field as stored, which is null before the first
     * setter call.
     */
    public String getAcreage() {
        return acreage;
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this object's list.
     */
    public List<BrokerEntityListBean> getBrokerEntityList() {
        return brokerEntityList;
    }

    /**
     * Reads cityAreaid with a capital A; getCityareaid below reads the other field.
     */
    public String getCityAreaid() {
        return cityAreaid;
    }

    /**
     * Reads cityareaid, which is separate from getCityAreaid, so a value set through one accessor
     * is not seen through the other.
     */
    public String getCityareaid() {
        return cityareaid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getCreateuser() {
        return createuser;
    }

    /**
     * Returns the raw text, which callers must compare themselves.
     */
    public String getDelFlag() {
        return delFlag;
    }



    public String getDistancesubway() {
        return distancesubway;
    }

    public String getDistrictAreaName() {
        return districtAreaName;
    }


    /**
     * Returns the same list object held in houseList, so changes made through it are shared with
     * this instance.
     */
    public List<HouseVo> getHouseList() {
        return houseList;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    /**
     * Returns the stored list, which has no connection to getImages.
     */
    public List<String> getImgsArray() {
        return imgsArray;
    }

    /**
     * Returns text, not a boolean, so callers must compare the string to get a true or false
     * answer.
     */
    public String getIsRecommend() {
        return isRecommend;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLevel() {
        return level;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<PropertyEntityList> getMayaEstatePropertyEntityList() {
        return mayaEstatePropertyEntityList;
    }

    public String getModifytime() {
        return modifytime;
    }

    public String getModifyuser() {
        return modifyuser;
    }

    public String getMunicipalAreaName() {
        return municipalAreaName;
    }

    public String getName() {
        return name;
    }

    public String getOwnertype() {
        return ownertype;
    }

    public String getPrice() {
        return price;
    }

    public String getPricetype() {
        return pricetype;
    }

    public String getPropertycosts() {
        return propertycosts;
    }

    public String getPropertytype() {
        return propertytype;
    }

    public String getRemark1() {
        return remark1;
    }

    public String getRoad() {
        return road;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public String getSort() {
        return sort;
    }

    public String getSubwayline() {
        return subwayline;
    }

    public String getTierheight() {
        return tierheight;
    }

    public String getTiernum() {
        return tiernum;
    }

    public String getType() {
        return type;
    }

    public String getWorth() {
        return worth;
    }

    /**
     * Setters here store the argument without validation; null is accepted and replaces any
     * earlier value.
     */
    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes the caller makes
     * to that list show through getBrokerEntityList.
     */
    public void setBrokerEntityList(List<BrokerEntityListBean> brokerEntityList) {
        this.brokerEntityList = brokerEntityList;
    }

    /**
     * Writes only cityAreaid; cityareaid keeps its own value.
     */
    public void setCityAreaid(String cityAreaid) {
        this.cityAreaid = cityAreaid;
    }

    /**
     * Writes only cityareaid; use setCityAreaid to change the other field.
     */
    public void setCityareaid(String cityareaid) {
        this.cityareaid = cityareaid;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    /**
     * Any text is accepted, and no check limits it to a fixed set of values.
     */
    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setDistancesubway(String distancesubway) {
        this.distancesubway = distancesubway;
    }

    public void setDistrictAreaName(String districtAreaName) {
        this.districtAreaName = districtAreaName;
    }

    /**
     * Stores the reference as given, so passing null makes getHouseList return null again.
     */
    public void setHouseList(List<HouseVo> houseList) {
        this.houseList = houseList;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Changing images here does not update imgsArray.
     */
    public void setImages(String images) {
        this.images = images;
    }

    /**
     * Stores the list reference as given and leaves images unchanged.
     */
    public void setImgsArray(List<String> imgsArray) {
        this.imgsArray = imgsArray;
    }

    /**
     * Accepts any text; no conversion to boolean takes place.
     */
    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Stores the list reference as given; entries are neither deduplicated nor sorted.
     */
    public void setMayaEstatePropertyEntityList(List<PropertyEntityList> mayaEstatePropertyEntityList) {
        this.mayaEstatePropertyEntityList = mayaEstatePropertyEntityList;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public void setModifyuser(String modifyuser) {
        this.modifyuser = modifyuser;
    }

    public void setMunicipalAreaName(String municipalAreaName) {
        this.municipalAreaName = municipalAreaName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnertype(String ownertype) {
        this.ownertype = ownertype;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPricetype(String pricetype) {
        this.pricetype = pricetype;
    }

    public void setPropertycosts(String propertycosts) {
        this.propertycosts = propertycosts;
    }

    public void setPropertytype(String propertytype) {
        this.propertytype = propertytype;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    /**
     * Stores the text unchanged with no numeric check, so values such as "9" and "10" compare as
     * text unless they are parsed first.
     */
    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSubwayline(String subwayline) {
        this.subwayline = subwayline;
    }

    public void setTierheight(String tierheight) {
        this.tierheight = tierheight;
    }

    public void setTiernum(String tiernum) {
        this.tiernum = tiernum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWorth(String worth) {
        this.worth = worth;
    }

    /**
     * Static nested record for one element of brokerEntityList. Because it is static, it holds no
     * link to an outer EatateDetail and can be built with new EatateDetail.BrokerEntityListBean().
     */
    public static class BrokerEntityListBean {

        /**
         * All fields are Strings held without checks and stay null until set.
         */
        private String businesslicenseimg;
        private String createtime;
        private String headportraitimg;
        /**
         * idcard, idcardimg1 and idcardimg2 are three separate strings, and nothing here ties one
         * to another.
         */
        private String idcard;
        private String idcardimg1;
        private String idcardimg2;
        private String identification;
        private String mobile;
        private String name;
        private String organizationimg2;
        private String qqacc;
        private String recommendcode;
        /**
         * Stored as text despite its name, so arithmetic needs parsing first, for example new
         * BigDecimal(value), which throws NumberFormatException on non-numeric text.
         */
        private String remaindermoney;
        /**
         * remarks1 to remarks4 are four independent fields, and none is filled from another.
         */
        private String remarks1;
        private String remarks2;
        private String remarks3;
        private String remarks4;
        private String sex;
        private String signature;
        private String sinaacc;
        private String status;
        private String taxationimg;
        private String tradegrade;
        /**
         * tradelayer1 to tradelayer4 are four separate fields. No code here keeps them in order or
         * checks that a higher one implies a lower one.
         */
        private String tradelayer1;
        private String tradelayer2;
        private String tradelayer3;
        private String tradelayer4;
        private String trademode;
        private String tradeno;
        private String tradetree;
        /**
         * Has its own type field, separate from EatateDetail.type.
         */
        private String type;
        /**
         * usercode, userid and username are stored independently, so nothing keeps them
         * consistent.
         */
        private String usercode;
        private String userid;
        private String username;
        private String weichatacc;

        /**
         * Returns null until setBusinesslicenseimg is called, as with every getter in this class.
         */
        public String getBusinesslicenseimg() {
            return businesslicenseimg;
        }

        public String getCreatetime() {
            return createtime;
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

        public String getOrganizationimg2() {
            return organizationimg2;
        }

        public String getQqacc() {
            return qqacc;
        }

        public String getRecommendcode() {
            return recommendcode;
        }

        public String getRemaindermoney() {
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

        public String getSex() {
            return sex;
        }

        public String getSignature() {
            return signature;
        }

        public String getSinaacc() {
            return sinaacc;
        }

        public String getStatus() {
            return status;
        }

        public String getTaxationimg() {
            return taxationimg;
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

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public String getWeichatacc() {
            return weichatacc;
        }

        /**
         * Stores the value as given; this and every other setter in the class replace the field
         * outright.
         */
        public void setBusinesslicenseimg(String businesslicenseimg) {
            this.businesslicenseimg = businesslicenseimg;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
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

        public void setOrganizationimg2(String organizationimg2) {
            this.organizationimg2 = organizationimg2;
        }

        public void setQqacc(String qqacc) {
            this.qqacc = qqacc;
        }

        public void setRecommendcode(String recommendcode) {
            this.recommendcode = recommendcode;
        }

        public void setRemaindermoney(String remaindermoney) {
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

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setSinaacc(String sinaacc) {
            this.sinaacc = sinaacc;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTaxationimg(String taxationimg) {
            this.taxationimg = taxationimg;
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

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setWeichatacc(String weichatacc) {
            this.weichatacc = weichatacc;
        }
    }

    /**
     * Static nested house record whose fields match several EatateDetail fields by name, such as
     * acreage, address and price. No method copies values between them, so each object must be
     * filled on its own.
     */
    public static class HouseListBean {

        private String acreage;
        private String address;
        private String airconditioningcosts;
        private String area;
        /**
         * Plain text; nothing in this class resolves it to a BrokerEntityListBean.
         */
        private String brokerid;
        private String bus;
        /**
         * Only the lower-case form exists here, whereas EatateDetail has both cityAreaid and
         * cityareaid.
         */
        private String cityareaid;
        private String createtime;
        private String createuser;
        private String decoration;
        private String distancebus;
        private String distancesubway;
        /**
         * earnestmoney, parkingfee, propertycosts and airconditioningcosts are text and need
         * parsing before any arithmetic.
         */
        private String earnestmoney;
        /**
         * estAge, estFrame, estLandType and estPark are camel-cased but estshow is not, so the
         * bean property names are exactly these names, including estshow.
         */
        private String estAge;
        private String estFrame;
        private String estLandType;
        private String estPark;
        private String estshow;
        private String face;
        /**
         * floorat and floorup are text, so comparing them needs parsing; as strings, "12" is less
         * than "3".
         */
        private String floorat;
        private String floorup;
        private String grade;
        private String housegift;
        private String houseno;
        /**
         * Text with no format or uniqueness check, and equals is not overridden, so two houses
         * with the same id are unequal under equals.
         */
        private String id;
        /**
         * A single string with no list counterpart here, unlike EatateDetail's images and
         * imgsArray.
         */
        private String images;
        private String latitude;
        private String longitude;
        private String mating;
        private String minimumleaseperiod;
        private String modifytime;
        private String modifyuser;
        private String name;
        private String officepattern;
        private String parkingfee;
        private String parkingnum;
        private String price;
        private String pricetype;
        private String propertycosts;
        private String propertytype;
        /**
         * Text only; no link to an EatateDetail id is enforced here.
         */
        private String realestateid;
        private String remarks1;
        private String remarks2;
        private String remarks3;
        private String remarks4;
        private String road;
        private String school;
        private String sourceId;
        private String status;
        private String subwayline;
        private String subwaystate;
        private String type;
        private String workstation;

        /**
         * Returns null until setAcreage is called, like every getter in this class.
         */
        public String getAcreage() {
            return acreage;
        }

        public String getAddress() {
            return address;
        }

        public String getAirconditioningcosts() {
            return airconditioningcosts;
        }

        public String getArea() {
            return area;
        }

        public String getBrokerid() {
            return brokerid;
        }

        public String getBus() {
            return bus;
        }

        public String getCityareaid() {
            return cityareaid;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getCreateuser() {
            return createuser;
        }

        public String getDecoration() {
            return decoration;
        }

        public String getDistancebus() {
            return distancebus;
        }

        public String getDistancesubway() {
            return distancesubway;
        }

        public String getEarnestmoney() {
            return earnestmoney;
        }

        public String getEstAge() {
            return estAge;
        }

        public String getEstFrame() {
            return estFrame;
        }

        public String getEstLandType() {
            return estLandType;
        }

        public String getEstPark() {
            return estPark;
        }

        public String getEstshow() {
            return estshow;
        }

        public String getFace() {
            return face;
        }

        public String getFloorat() {
            return floorat;
        }

        public String getFloorup() {
            return floorup;
        }

        public String getGrade() {
            return grade;
        }

        public String getHousegift() {
            return housegift;
        }

        public String getHouseno() {
            return houseno;
        }

        public String getId() {
            return id;
        }

        public String getImages() {
            return images;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getMating() {
            return mating;
        }

        public String getMinimumleaseperiod() {
            return minimumleaseperiod;
        }

        public String getModifytime() {
            return modifytime;
        }

        public String getModifyuser() {
            return modifyuser;
        }

        public String getName() {
            return name;
        }

        public String getOfficepattern() {
            return officepattern;
        }

        public String getParkingfee() {
            return parkingfee;
        }

        public String getParkingnum() {
            return parkingnum;
        }

        public String getPrice() {
            return price;
        }

        public String getPricetype() {
            return pricetype;
        }

        public String getPropertycosts() {
            return propertycosts;
        }

        public String getPropertytype() {
            return propertytype;
        }

        public String getRealestateid() {
            return realestateid;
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

        public String getRoad() {
            return road;
        }

        public String getSchool() {
            return school;
        }

        public String getSourceId() {
            return sourceId;
        }

        public String getStatus() {
            return status;
        }

        public String getSubwayline() {
            return subwayline;
        }

        public String getSubwaystate() {
            return subwaystate;
        }

        public String getType() {
            return type;
        }

        public String getWorkstation() {
            return workstation;
        }

        /**
         * Stores the given text unchanged, and passing null clears the field.
         */
        public void setAcreage(String acreage) {
            this.acreage = acreage;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAirconditioningcosts(String airconditioningcosts) {
            this.airconditioningcosts = airconditioningcosts;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setBrokerid(String brokerid) {
            this.brokerid = brokerid;
        }

        public void setBus(String bus) {
            this.bus = bus;
        }

        public void setCityareaid(String cityareaid) {
            this.cityareaid = cityareaid;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setCreateuser(String createuser) {
            this.createuser = createuser;
        }

        public void setDecoration(String decoration) {
            this.decoration = decoration;
        }

        public void setDistancebus(String distancebus) {
            this.distancebus = distancebus;
        }

        public void setDistancesubway(String distancesubway) {
            this.distancesubway = distancesubway;
        }

        public void setEarnestmoney(String earnestmoney) {
            this.earnestmoney = earnestmoney;
        }

        public void setEstAge(String estAge) {
            this.estAge = estAge;
        }

        public void setEstFrame(String estFrame) {
            this.estFrame = estFrame;
        }

        public void setEstLandType(String estLandType) {
            this.estLandType = estLandType;
        }

        public void setEstPark(String estPark) {
            this.estPark = estPark;
        }

        public void setEstshow(String estshow) {
            this.estshow = estshow;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public void setFloorat(String floorat) {
            this.floorat = floorat;
        }

        public void setFloorup(String floorup) {
            this.floorup = floorup;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setHousegift(String housegift) {
            this.housegift = housegift;
        }

        public void setHouseno(String houseno) {
            this.houseno = houseno;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setMating(String mating) {
            this.mating = mating;
        }

        public void setMinimumleaseperiod(String minimumleaseperiod) {
            this.minimumleaseperiod = minimumleaseperiod;
        }

        public void setModifytime(String modifytime) {
            this.modifytime = modifytime;
        }

        public void setModifyuser(String modifyuser) {
            this.modifyuser = modifyuser;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOfficepattern(String officepattern) {
            this.officepattern = officepattern;
        }

        public void setParkingfee(String parkingfee) {
            this.parkingfee = parkingfee;
        }

        public void setParkingnum(String parkingnum) {
            this.parkingnum = parkingnum;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPricetype(String pricetype) {
            this.pricetype = pricetype;
        }

        public void setPropertycosts(String propertycosts) {
            this.propertycosts = propertycosts;
        }

        public void setPropertytype(String propertytype) {
            this.propertytype = propertytype;
        }

        public void setRealestateid(String realestateid) {
            this.realestateid = realestateid;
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

        public void setRoad(String road) {
            this.road = road;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSubwayline(String subwayline) {
            this.subwayline = subwayline;
        }

        public void setSubwaystate(String subwaystate) {
            this.subwaystate = subwaystate;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWorkstation(String workstation) {
            this.workstation = workstation;
        }
    }

    /**
     * Despite the List in its name, one instance is a single entry of id, name and value;
     * EatateDetail holds a List of them.
     */
    public static class PropertyEntityList {

        /**
         * Kept separate from the name and value, so two entries may share a name with different
         * ids, and nothing prevents duplicates.
         */
        private String id;
        private String propertyname;  //属性名称
        private String propertyvalue;  //属性值名称

        /**
         * Returns null until setId is called.
         */
        public String getId() {
            return id;
        }

        public String getPropertyname() {
            return propertyname;
        }

        public String getPropertyvalue() {
            return propertyvalue;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Replaces the name as given, with no trimming or uniqueness check.
         */
        public void setPropertyname(String propertyname) {
            this.propertyname = propertyname;
        }

        public void setPropertyvalue(String propertyvalue) {
            this.propertyvalue = propertyvalue;
        }
    }
}
