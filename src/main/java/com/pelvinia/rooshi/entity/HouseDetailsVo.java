/*
 * Holds the full detail record of one house listing as a mutable bean, filled through setters and
 * read through getters, with every scalar attribute kept as a String and no parsing, validation or
 * cross-field checks. Broker data sits in three independent places: the brokerName and brokerid
 * strings, the single houseBroker object and the brokerEntityList, and nothing here keeps them in
 * step. The nested HouseBrokerBean carries a broker record and itself nests BrokerInfoVoBean,
 * while MayLikeHouseListBean repeats the flat listing fields without the lists, broker objects or
 * estate extras. The only behaviour beyond plain storage is in the outer getLatitude and
 * getLongitude, which substitute fixed coordinates when the field is null.
 */
package com.pelvinia.rooshi.entity;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null; any getter
 * called before its setter returns null, except the two coordinate getters, which return their
 * fallback strings instead.
 */
public class HouseDetailsVo{

    /**
     * Size, amount and cost values in this class are stored as text exactly as supplied, so any
     * arithmetic or comparison must parse them first and deal with null, empty or non-numeric
     * strings itself.
     */
    private String acreage;
    private String address;
    private String airconditioningcosts;
    private String area;
    /**
     * brokerName and brokerid are plain strings independent of houseBroker and brokerEntityList;
     * setting any one of these never fills or changes the others.
     */
    private String brokerName;
    private String brokerid;
    private String bus;
    /**
     * cityareaid and area are separate strings and nothing here links the id to the area text, so
     * both must be set if both are read.
     */
    private String cityareaid;
    /**
     * Creation and modification times and users are free strings with no format enforced and no
     * automatic stamping; they hold whatever the caller last set.
     */
    private String createtime;
    private String createuser;
    private String decoration;
    private String distancebus;
    private String distancesubway;
    private String earnestmoney;
    /**
     * estAge, estFrame, estLandType and estPark exist only in this outer class;
     * MayLikeHouseListBean has no counterpart for them.
     */
    private String estAge;
    private String estFrame;
    private String estLandType;
    private String estPark;
    /**
     * estateName, realEstateDescription and realestateid are each set on their own; none is
     * derived from another.
     */
    private String estateName;
    private String estshow;
    private String face;
    private String floorat;
    private String floorup;
    private String grade;
    /**
     * Single nested broker object; it can be null while brokerEntityList is filled, or the other
     * way round, since no code here ties them together.
     */
    private HouseBrokerBean houseBroker;
    private String housegift;
    private String houseno;
    private String id;
    /**
     * Image data exists both as the single images string and as the imgsArray list, and the class
     * never derives one from the other, so whoever fills the bean must set each form that will be
     * read.
     */
    private String images;
    private List<String> imgsArray;
    /**
     * Stored raw, possibly null; a null here is only replaced when read through getLatitude, never
     * overwritten in the field.
     */
    private String latitude;
    private String longitude;
    private String mating;
    /**
     * Elements are HouseVo, not the nested MayLikeHouseListBean; this class converts neither type
     * into the other.
     */
    private List<HouseVo> mayLikeHouseList;
    private String minimumleaseperiod;
    private String modifytime;
    private String modifyuser;
    private String name;
    private String officepattern;
    private String parkingfee;
    private String parkingnum;
    /**
     * price and pricetype are stored separately and never combined here, so a reader interpreting
     * the amount has to fetch both.
     */
    private String price;
    private String pricetype;
    private String propertycosts;
    private String propertytype;
    private String realEstateDescription;
    private String realestateid;
    /**
     * Four free remark slots with no meaning attached anywhere in this class; they are carried
     * through unchanged.
     */
    private String remarks1;
    private String remarks2;
    private String remarks3;
    private String remarks4;
    private String road;
    /**
     * school, like the est-prefixed fields, has no counterpart in MayLikeHouseListBean.
     */
    private String school;
    private String sourceId;
    /**
     * status is free text; no set of allowed values is checked in this class.
     */
    private String status;
    private String subwayline;
    private String subwaystate;
    private String type;
    private String workstation;
    /**
     * Kept alongside houseBroker; the setter stores the caller's list reference, so later
     * additions or removals on that list show through getBrokerEntityList.
     */
    private List<HouseBrokerBean> brokerEntityList;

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

    /**
     * Returns the stored reference itself, which is null until setBrokerEntityList is called, so
     * callers iterating it need a null check first.
     */
    public List<HouseBrokerBean> getBrokerEntityList() {
        return brokerEntityList;
    }

    public String getBrokerName() {
        return brokerName;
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

    public String getEstateName() {
        return estateName;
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

    /**
     * Returns the nested broker as stored, possibly null; reading fields through it without a
     * check throws NullPointerException when unset.
     */
    public HouseBrokerBean getHouseBroker() {
        return houseBroker;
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

    /**
     * Returns the list reference as stored, null when unset; it is not built from the images
     * string.
     */
    public List<String> getImgsArray() {
        return imgsArray;
    }

    // Falls back to a default position when no coordinates are set
    public String getLatitude() {
        // Only null triggers the fallback: an empty or blank string is returned unchanged, and a
        // stored value equal to the fallback cannot be told apart from an unset one by reading
        // this getter.
        return latitude == null? "39.9088803488":latitude;
    }

    /**
     * Same null-only fallback as getLatitude but checked independently, so when only one
     * coordinate was set the result pairs a real value with the default for the other.
     */
    public String getLongitude() {
        return longitude == null?"116.3974857330":longitude;
    }

    public String getMating() {
        return mating;
    }

    /**
     * Returns the stored HouseVo list reference or null; nothing here fills it, so it is empty
     * only if the caller set an empty list.
     */
    public List<HouseVo> getMayLikeHouseList() {
        return mayLikeHouseList;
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

    /**
     * Returns the text exactly as set, so null, empty or a non-numeric string all reach the caller
     * unchanged.
     */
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

    public String getRealEstateDescription() {
        return realEstateDescription;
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

    /**
     * The list is stored by reference without copying, so the caller and this bean share it from
     * then on; houseBroker is left as it was.
     */
    public void setBrokerEntityList(List<HouseBrokerBean> brokerEntityList) {
        this.brokerEntityList = brokerEntityList;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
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

    public void setEstateName(String estateName) {
        this.estateName = estateName;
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

    /**
     * Replaces the nested broker without touching brokerName, brokerid or brokerEntityList, which
     * keep whatever they held before.
     */
    public void setHouseBroker(HouseBrokerBean houseBroker) {
        this.houseBroker = houseBroker;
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

    /**
     * Stores the list reference as given and leaves the images string unchanged, so the two image
     * forms can drift apart.
     */
    public void setImgsArray(List<String> imgsArray) {
        this.imgsArray = imgsArray;
    }

    /**
     * Accepts any string including null; passing null does not store the fallback but makes
     * getLatitude return it on every later read.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Same behaviour as setLatitude, applied only to the longitude field.
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMating(String mating) {
        this.mating = mating;
    }

    /**
     * Stores the given HouseVo list by reference; passing null makes getMayLikeHouseList return
     * null again.
     */
    public void setMayLikeHouseList(List<HouseVo> mayLikeHouseList) {
        this.mayLikeHouseList = mayLikeHouseList;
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

    /**
     * No check that the text is numeric; whatever is passed, null and empty included, is exactly
     * what getPrice returns.
     */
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

    public void setRealEstateDescription(String realEstateDescription) {
        this.realEstateDescription = realEstateDescription;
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

    /**
     * Static nested, so it can be created without an enclosing HouseDetailsVo; one instance may be
     * referenced from both houseBroker and brokerEntityList, and a change made through either
     * reference is seen through both.
     */
    public static class HouseBrokerBean {

        /**
         * Further nested detail for this broker; null until setBrokerInfoVo is called, and set
         * independently of the flat fields below.
         */
        private BrokerInfoVoBean brokerInfoVo;
        private String businesslicenseimg;
        private String createtime;
        private String headportraitimg;
        private String idcard;
        private String idcardimg1;
        private String idcardimg2;
        private String identification;
        private String mobile;
        private String name;
        private String organizationimg2;

        /**
         * Returns the nested info bean or null; nothing is copied from this broker's own fields
         * into it.
         */
        public BrokerInfoVoBean getBrokerInfoVo() {
            return brokerInfoVo;
        }

        /**
         * Stores the reference only; the inner bean's brokerName and headportraitimg are not
         * compared with this broker's name or headportraitimg.
         */
        public void setBrokerInfoVo(BrokerInfoVoBean brokerInfoVo) {
            this.brokerInfoVo = brokerInfoVo;
        }

        private String password;
        private String qqacc;
        /**
         * Held as text like the other amounts, so the caller has to parse it before doing
         * arithmetic.
         */
        private String remaindermoney;
        private String remarks1;
        private String remarks2;
        private String remarks3;
        private String remarks4;
        private String sex;
        private String sinaacc;
        /**
         * stars here and star in BrokerInfoVoBean are separate strings; neither is derived from
         * the other.
         */
        private String stars;
        private String status;
        private String taxationimg;
        private String token;
        private String type;
        private String usercode;
        private String userid;
        /**
         * name and username are two separate fields with separate accessors; setting one leaves
         * the other unchanged.
         */
        private String username;
        private String weichatacc;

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

        /**
         * Returns this broker's own name field, which is independent of HouseDetailsVo.brokerName
         * and BrokerInfoVoBean.brokerName.
         */
        public String getName() {
            return name;
        }

        public String getOrganizationimg2() {
            return organizationimg2;
        }

        public String getPassword() {
            return password;
        }

        public String getQqacc() {
            return qqacc;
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

        public String getSinaacc() {
            return sinaacc;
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

        public String getToken() {
            return token;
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

        /**
         * Returns username, not name; the two can hold different values or one can be null.
         */
        public String getUsername() {
            return username;
        }

        public String getWeichatacc() {
            return weichatacc;
        }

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

        public void setPassword(String password) {
            this.password = password;
        }

        public void setQqacc(String qqacc) {
            this.qqacc = qqacc;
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

        public void setSinaacc(String sinaacc) {
            this.sinaacc = sinaacc;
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

        public void setToken(String token) {
            this.token = token;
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

        /**
         * Reads the signature field, which is declared further down; Java resolves members
         * regardless of order, so it is simply null until setSignature runs.
         */
        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        /**
         * Declared after the accessors but behaves like every other field: starts null and holds
         * whatever setSignature last stored.
         */
        private String signature;

        /**
         * Static nested inside HouseBrokerBean, so outside code names it
         * HouseDetailsVo.HouseBrokerBean.BrokerInfoVoBean and needs no enclosing instance to
         * create it.
         */
        public static class BrokerInfoVoBean {

            private String activity;
            private String area;
            /**
             * A third broker name slot, separate from HouseDetailsVo.brokerName and
             * HouseBrokerBean.name; no code here copies between them.
             */
            private String brokerName;
            private String brokerReviewTotal;
            private String companyaddress;
            private String createtime;
            private String headportraitimg;
            /**
             * Declared as a single String rather than a list, so whatever collection it describes
             * arrives as text and is not parsed in this class.
             */
            private String mayaHouseEntities;
            private String modifytime;
            /**
             * star here and stars on HouseBrokerBean are kept apart and never synchronised.
             */
            private String star;
            /**
             * Spelled userId, whereas HouseBrokerBean uses userid; under JavaBeans naming
             * getUserId and getUserid give different property names, so a name-based mapper treats
             * them as distinct.
             */
            private String userId;
            private String workyear;

            public String getActivity() {
                return activity;
            }

            public String getArea() {
                return area;
            }

            public String getBrokerName() {
                return brokerName;
            }

            public String getBrokerReviewTotal() {
                return brokerReviewTotal;
            }

            public String getCompanyaddress() {
                return companyaddress;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getHeadportraitimg() {
                return headportraitimg;
            }

            /**
             * Returns the raw text as stored, null until set; no splitting or conversion happens
             * here.
             */
            public String getMayaHouseEntities() {
                return mayaHouseEntities;
            }

            public String getModifytime() {
                return modifytime;
            }

            public String getStar() {
                return star;
            }

            /**
             * Returns userId as set; it is not linked to the enclosing broker's userid field.
             */
            public String getUserId() {
                return userId;
            }

            public String getWorkyear() {
                return workyear;
            }

            public void setActivity(String activity) {
                this.activity = activity;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public void setBrokerName(String brokerName) {
                this.brokerName = brokerName;
            }

            public void setBrokerReviewTotal(String brokerReviewTotal) {
                this.brokerReviewTotal = brokerReviewTotal;
            }

            public void setCompanyaddress(String companyaddress) {
                this.companyaddress = companyaddress;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public void setHeadportraitimg(String headportraitimg) {
                this.headportraitimg = headportraitimg;
            }

            public void setMayaHouseEntities(String mayaHouseEntities) {
                this.mayaHouseEntities = mayaHouseEntities;
            }

            public void setModifytime(String modifytime) {
                this.modifytime = modifytime;
            }

            public void setStar(String star) {
                this.star = star;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setWorkyear(String workyear) {
                this.workyear = workyear;
            }
        }
    }

    /**
     * Flat listing record holding the same String fields as the outer class minus the nested
     * objects, lists, school and estate extras; unlike the outer class its coordinate getters
     * return the raw value, so a null coordinate stays null.
     */
    public static class MayLikeHouseListBean {

        private String acreage;
        private String address;
        private String airconditioningcosts;
        private String area;
        private String brokerid;
        private String bus;
        private String cityareaid;
        private String createtime;
        private String createuser;
        private String decoration;
        private String distancebus;
        private String distancesubway;
        private String earnestmoney;
        private String estshow;
        private String face;
        private String floorat;
        private String floorup;
        private String grade;
        private String housegift;
        private String houseno;
        private String id;
        private String images;
        /**
         * No default is applied on read here, unlike the outer class; an unset coordinate stays
         * null through getLatitude.
         */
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
        private String realestateid;
        private String remarks1;
        private String remarks2;
        private String remarks3;
        private String remarks4;
        private String road;
        private String sourceId;
        private String status;
        private String subwayline;
        private String subwaystate;
        private String type;
        private String workstation;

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

        /**
         * Returns null when unset, unlike HouseDetailsVo.getLatitude; copying from the outer
         * getter into this setter therefore stores the fallback string rather than null.
         */
        public String getLatitude() {
            return latitude;
        }

        /**
         * Raw read with the same null behaviour as getLatitude in this nested class, so copying
         * from the outer getter also stores its fallback here.
         */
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

        /**
         * Returns the stored text unchanged; as in the outer class, it needs parsing before any
         * numeric use.
         */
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

        /**
         * Stores the value unchanged; a null passed here stays null and is returned as null by
         * getLatitude.
         */
        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        /**
         * Same raw storage as setLatitude; no fallback is applied in this class on write or on
         * read.
         */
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

        /**
         * Like every setter in this nested class, stores the value without checks, null and empty
         * strings included.
         */
        public void setWorkstation(String workstation) {
            this.workstation = workstation;
        }
    }
}
