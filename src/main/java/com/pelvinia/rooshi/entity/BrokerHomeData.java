/*
 * Holds four lists (banners, broker info, news and real-estate entries) behind plain getters and
 * setters that store and hand back each list reference exactly as given, with no copying, checks
 * or derived values. RealEstateBean, NewsBean and BrokerInfoBean are the element types of three of
 * those lists. The banner list uses BannerVo, and BannerBean is a separate static holder of
 * advertisement fields. Nothing here needs calls in any order. Each object starts with every
 * reference field null and the two long timestamps at 0 until a setter runs, so readers must
 * expect those defaults.
 */
package com.pelvinia.rooshi.entity;

import java.util.List;

public class BrokerHomeData {
    /**
     * Null until setBanner runs. Its elements are BannerVo, not the nested BannerBean below, so
     * the two types are not interchangeable in this list.
     */
    private List<BannerVo> banner;
    private List<BrokerInfoBean> brokerInfo;
    /**
     * Reached through getNews and setNews, not getWebNews or setWebNews. Anything that finds
     * properties by accessor name sees "news", while anything that reads fields directly sees
     * "webNews", so rename both sides together.
     */
    private List<NewsBean> webNews;
    private List<RealEstateBean> realEstate;

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this object's state. The result is null if no list was ever set.
     */
    public List<BannerVo> getBanner() {
        return banner;
    }

    public List<BrokerInfoBean> getBrokerInfo() {
        return brokerInfo;
    }

    /**
     * Reads the webNews field. A null result means setNews was never called or was called with
     * null.
     */
    public List<NewsBean> getNews() {
        return webNews;
    }

    public List<RealEstateBean> getRealEstate() {
        return realEstate;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show through getBanner. Passing null clears it.
     */
    public void setBanner(List<BannerVo> banner) {
        this.banner = banner;
    }

    public void setBrokerInfo(List<BrokerInfoBean> brokerInfo) {
        this.brokerInfo = brokerInfo;
    }

    /**
     * Writes webNews; the parameter is named after the field, not after the accessor.
     */
    public void setNews(List<NewsBean> webNews) {
        this.webNews = webNews;
    }

    public void setRealEstate(List<RealEstateBean> realEstate) {
        this.realEstate = realEstate;
    }

    /**
     * Static nested, so it can be created without a BrokerHomeData instance. Every field is
     * independent, with no getter computing from another field, and almost all values, even prices
     * and coordinates, are kept as text.
     */
    public static class RealEstateBean {

        private String acreage;
        private String address;
        private String area;
        private String averagePrice;
        /**
         * Distinct from cityareaid on the next line, which differs only in letter case. Each has
         * its own getter and setter, and writing one leaves the other unchanged.
         */
        private String cityAreaid;
        private String cityareaid;
        /**
         * Primitive long, unlike the text fields, so it reads as 0 rather than null when never
         * set. A 0 here cannot be told apart from a value that really is zero.
         */
        private long createtime;
        private String createuser;
        private String delFlag;
        private String distancesubway;
        private String districtAreaName;
        private String id;
        private String images;
        private String isRecommend;
        /**
         * Coordinates are Strings, so arithmetic on them needs parsing and handling of null, empty
         * or non-numeric text by the caller. The same holds for price, averagePrice, acreage and
         * the other number-like fields here.
         */
        private String latitude;
        private String level;
        private String longitude;
        /**
         * Like createtime, a primitive long that defaults to 0. The banner and broker classes
         * below keep their times as Strings, so timestamp handling differs by class.
         */
        private long modifytime;
        private String modifyuser;
        private String municipalAreaName;
        private String name;
        private String ownertype;       // 所有类型
        private String price;
        private String pricetype;
        private String propertycosts;   // 物业费
        private String propertytype;
        private String remark1;
        private String road;
        private String smallImage;
        private String sort;
        private String subwayline;
        private String tierheight;
        private String tiernum;
        private String type;
        private String worth;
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
         * Returns cityAreaid. getCityareaid below returns the other field, so use the getter that
         * matches the field actually filled.
         */
        public String getCityAreaid() {
            return cityAreaid;
        }

        public String getCityareaid() {
            return cityareaid;
        }

        /**
         * Returns the primitive directly, 0 when unset; no conversion to a date happens here.
         */
        public long getCreatetime() {
            return createtime;
        }

        public String getCreateuser() {
            return createuser;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public String getDistancesubway() {
            return distancesubway;
        }

        public String getDistrictAreaName() {
            return districtAreaName;
        }

        public String getId() {
            return id;
        }

        public String getImages() {
            return images;
        }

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

        public long getModifytime() {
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
         * Sets only cityAreaid; setCityareaid below writes the separate lowercase-named field.
         */
        public void setCityAreaid(String cityAreaid) {
            this.cityAreaid = cityAreaid;
        }

        public void setCityareaid(String cityareaid) {
            this.cityareaid = cityareaid;
        }

        /**
         * Takes a primitive long, so null cannot be passed. A caller holding a boxed Long must
         * unbox it first, which throws NullPointerException when that Long is null.
         */
        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public void setCreateuser(String createuser) {
            this.createuser = createuser;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public void setDistancesubway(String distancesubway) {
            this.distancesubway = distancesubway;
        }

        public void setDistrictAreaName(String districtAreaName) {
            this.districtAreaName = districtAreaName;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * images and smallImage are two independent Strings; this setter neither derives nor
         * updates smallImage.
         */
        public void setImages(String images) {
            this.images = images;
        }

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

        public void setModifytime(long modifytime) {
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
    }


    /**
     * Static nested holder of advertisement fields in which every field but advertisementid is a
     * String, including createtime and ordernum. Ordering by ordernum therefore compares text
     * unless the caller parses it; for example, "10" sorts before "9".
     */
    public static class BannerBean {

        /**
         * Boxed Long, so it can be null, and unboxing a null into a long throws
         * NullPointerException.
         */
        private Long advertisementid;
        private String advertisementimg;
        private String advertisementtitle;
        /**
         * The getter and setter carry the same advertisementtyoe spelling, so renaming the field
         * means renaming both accessors too.
         */
        private String advertisementtyoe;
        private String busid;
        private String content;
        private String createtime;
        private String createuser;
        private String jumptype;
        private String jumpurl;
        private String ordernum;
        private String platform;

        public Long getAdvertisementid() {
            return advertisementid;
        }

        public String getAdvertisementimg() {
            return advertisementimg;
        }

        public String getAdvertisementtitle() {
            return advertisementtitle;
        }

        public String getAdvertisementtyoe() {
            return advertisementtyoe;
        }

        public String getBusid() {
            return busid;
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

        public String getJumptype() {
            return jumptype;
        }

        /**
         * Returns the stored text unchanged; nothing here validates it or ties it to jumptype.
         */
        public String getJumpurl() {
            return jumpurl;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public String getPlatform() {
            return platform;
        }

        public void setAdvertisementid(Long advertisementid) {
            this.advertisementid = advertisementid;
        }

        public void setAdvertisementimg(String advertisementimg) {
            this.advertisementimg = advertisementimg;
        }

        public void setAdvertisementtitle(String advertisementtitle) {
            this.advertisementtitle = advertisementtitle;
        }

        public void setAdvertisementtyoe(String advertisementtyoe) {
            this.advertisementtyoe = advertisementtyoe;
        }

        public void setBusid(String busid) {
            this.busid = busid;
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

        public void setJumptype(String jumptype) {
            this.jumptype = jumptype;
        }

        public void setJumpurl(String jumpurl) {
            this.jumpurl = jumpurl;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }
    }

    /**
     * Static nested holder of news fields in which id is the only non-String field. Status and
     * time values stay as raw text, so a check such as status equal to "1" must use String.equals,
     * not ==.
     */
    public static class NewsBean {

        /**
         * author: 审批人
         * content: 正文
         * createTime: 创建时间
         * createUser: 创建人
         * imgPath: 列表封面图
         * pcolumnId: 栏目ID
         * sort: 排序号
         * source: 来源
         * status: 0:屏蔽 1：显示
         * title: 标题
         * type: 内容类型[常量]
         * updateTime: 更新时间
         */
        private String author;
        private String content;
        private String createTime;
        private String createUser;
        /**
         * Boxed Long not listed in the field comment above. It is null until setId runs, and
         * unboxing it then throws NullPointerException.
         */
        private Long id;
        private String imgPath;
        private String pcolumnId;
        private String sort;
        private String source;
        private String status;
        private String title;
        private String type;
        private String updateTime;

        public String getAuthor() {
            return author;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        /**
         * Returns the boxed id as stored. Compare two ids with equals, since == on Long compares
         * references outside the small cached range.
         */
        public Long getId() {
            return id;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getPcolumnId() {
            return pcolumnId;
        }

        /**
         * sort is text, so sorting news by it compares character by character; "10" comes before
         * "2" unless the values are parsed to numbers first.
         */
        public String getSort() {
            return sort;
        }

        public String getSource() {
            return source;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setPcolumnId(String pcolumnId) {
            this.pcolumnId = pcolumnId;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Static nested holder of broker detail fields. userId is a Long here, but the field of the
     * same name in BrokerVo.BrokerInfoVoBean is a String, so moving a value between them needs
     * Long.parseLong or String.valueOf.
     */
    public static class BrokerInfoBean {

        private String activity;
        private String area;
        private String companyaddress;
        /**
         * Timestamps are Strings in this class, unlike the long timestamps of RealEstateBean, and
         * no format is enforced here.
         */
        private String createtime;
        private String modifytime;
        /**
         * star and workyear are stored as text, so numeric use needs parsing and a fallback for
         * null.
         */
        private String star;
        private Long userId;
        private String workyear;

        public String getActivity() {
            return activity;
        }

        public String getArea() {
            return area;
        }

        public String getCompanyaddress() {
            return companyaddress;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getModifytime() {
            return modifytime;
        }

        public String getStar() {
            return star;
        }

        /**
         * May return null, since the field is a boxed Long with no default.
         */
        public Long getUserId() {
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

        public void setCompanyaddress(String companyaddress) {
            this.companyaddress = companyaddress;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setModifytime(String modifytime) {
            this.modifytime = modifytime;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public void setWorkyear(String workyear) {
            this.workyear = workyear;
        }
    }
}
