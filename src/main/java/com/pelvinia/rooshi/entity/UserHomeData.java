/*
 * Groups six lists into one object: broker entries, banners of type BannerVo, property listings,
 * news items, and two lists (hotCircle and hotNews) that share the HotnewsBean item type. Each
 * getter returns the stored list itself and each setter stores the given list without copying, so
 * a list changed after being set or fetched changes what this object holds. Every list is null
 * until its setter runs. The nested static classes describe the items; they hold only fields and
 * accessors and can be created without an outer instance. Similar items differ in types: NewsBean
 * keeps id as Long and sort, status and type as Strings, while HotnewsBean keeps them as ints, so
 * values cannot move between the two without conversion.
 */
package com.pelvinia.rooshi.entity;

import java.util.List;

public class UserHomeData {

    private List<BrokerInfoBean> brokerInfo;
    private List<BannerVo> banner;
    private List<RealEstateBean> realEstate;
    /**
     * The field is named rushiNews but is reached only through getNews and setNews, so the
     * accessor name and the field name differ.
     */
    private List<NewsBean> rushiNews;
    /**
     * hotCircle and hotNews use the same element type, so one List instance can be set on both; if
     * that happens, a change made through one is visible through the other.
     */
    private List<HotnewsBean> hotCircle;
    /**
     * The accessors for this field are spelled getHotnews and setHotnews, with a lowercase n,
     * while the field itself is hotNews.
     */
    private List<HotnewsBean> hotNews;

    /**
     * Returns the live list or null; iterating with for (BrokerInfoBean b : getBrokerInfo())
     * throws NullPointerException if setBrokerInfo was never called.
     */
    public List<BrokerInfoBean> getBrokerInfo() {
        return brokerInfo;
    }


    public List<BannerVo> getBanner() {
        return banner;
    }

    public List<RealEstateBean> getRealEstate() {
        return realEstate;
    }


    /**
     * Returns the rushiNews list under the accessor name news; null until setNews has been called.
     */
    public List<NewsBean> getNews() {
        return rushiNews;
    }

    public List<HotnewsBean> getHotCircle() {
        return hotCircle;
    }


    public List<HotnewsBean> getHotnews() {
        return hotNews;
    }


    /**
     * Keeps a reference to the caller's list rather than a copy, and accepts null.
     */
    public void setBrokerInfo(List<BrokerInfoBean> brokerInfo) {
        this.brokerInfo = brokerInfo;
    }

    public void setBanner(List<BannerVo> banner) {
        this.banner = banner;
    }

    public void setRealEstate(List<RealEstateBean> realEstate) {
        this.realEstate = realEstate;
    }

    /**
     * Assigns the rushiNews field, whose accessor pair is named after news instead.
     */
    public void setNews(List<NewsBean> rushiNews) {
        this.rushiNews = rushiNews;
    }

    public void setHotCircle(List<HotnewsBean> hotCircle) {
        this.hotCircle = hotCircle;
    }




    public void setHotnews(List<HotnewsBean> hotNews) {
        this.hotNews = hotNews;
    }

    /**
     * One broker entry. userId is the only non-String field, and the sample block below omits
     * brokerName, createtime and modifytime even though they are declared.
     */
    public static class BrokerInfoBean {
        /**
         * activity :
         * area : null
         * companyaddress : null
         * headportraitimg : null
         * star : 0
         * userId : 20
         * workyear : null
         */

        private String activity;
        private String area;
        private String brokerName;
        private String companyaddress;
        private String createtime;
        private String headportraitimg;
        private String modifytime;
        /**
         * star is text (the sample shows 0), so it must be parsed before any averaging or numeric
         * sorting.
         */
        private String star;
        /**
         * A boxed Long that stays null until set; unboxing it in that state throws
         * NullPointerException.
         */
        private Long userId;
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

        public String getCompanyaddress() {
            return companyaddress;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getHeadportraitimg() {
            return headportraitimg;
        }

        public String getModifytime() {
            return modifytime;
        }

        public String getStar() {
            return star;
        }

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

        public void setBrokerName(String brokerName) {
            this.brokerName = brokerName;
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

    /**
     * One advertisement entry. advertisementid is a Long and every other field is a String,
     * including ordernum and jumptype, whose sample values are numbers.
     */
    public static class BannerBean {
        /**
         * advertisementid : 0
         * advertisementimg : null
         * advertisementtitle : null
         * advertisementtyoe : 0
         * busid : 20
         * content : null
         * jumptype : 1
         * jumpurl : null
         * ordernum : 0
         * platform : ios
         */

        private Long advertisementid;
        private String advertisementimg;
        private String advertisementtitle;
        /**
         * The spelling advertisementtyoe is used for the field and for both of its accessors
         * alike, so code has to use that exact name.
         */
        private String advertisementtyoe;
        private String busid;
        private String content;
        private String createtime;
        private String createuser;
        private String jumptype;
        private String jumpurl;
        /**
         * ordernum is text, so sorting entries by it is lexical: "10" comes before "2" unless each
         * value is parsed to a number first.
         */
        private String ordernum;
        /**
         * Compared as a case-sensitive string: the sample value "ios" does not equal "iOS" under
         * equals.
         */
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
     * One property listing. id is a Long and every other field is a String, including price, area,
     * coordinates and floor figures, so no numeric conversion happens inside this class.
     */
    public static class RealEstateBean {
        /**
         * acreage :
         * address : null
         * area : 400
         * averagePrice : 0
         * createuser : 0
         * distancesubway : 0
         * id : 120
         * images :
         * latitude : 0
         * level : 2
         * longitude : 0
         * modifyuser : 0
         * ownertype : 1
         * price : 2500
         * pricetype : 1
         * propertycosts : 1
         * propertytype : 2
         * remark1 : null
         * road : null
         * smallImage:""
         * subwayline : 0
         * tierheight : 2
         * tiernum : 14
         * type : 1
         */

        private String acreage;
        private String address;
        private String area;
        private String averagePrice;
        private String createtime;
        private String createuser;
        private String distancesubway;
        private Long id;
        private String images;
        /**
         * latitude and longitude are text and must be parsed before any distance arithmetic.
         * Double.parseDouble throws NumberFormatException on non-numeric text and
         * NullPointerException on null.
         */
        private String latitude;
        private String level;
        private String longitude;
        private String modifytime;
        private String modifyuser;
        private String name;
        private String ownertype;
        /**
         * price is text. Integer.parseInt("2500") gives 2500 for the sample value, but a value
         * such as "2500.5" needs Double.parseDouble because parseInt rejects the decimal point.
         */
        private String price;
        private String pricetype;
        private String propertycosts;
        private String propertytype;
        private String remark1;
        private String road;
        private String smallImage;
        private String subwayline;
        private String tierheight;
        /**
         * tiernum and tierheight are Strings, so comparing floors as text ranks "14" before "2";
         * parse them before any ordering.
         */
        private String tiernum;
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

        public String getAveragePrice() {
            return averagePrice;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getCreateuser() {
            return createuser;
        }

        public String getDistancesubway() {
            return distancesubway;
        }

        public Long getId() {
            return id;
        }

        public String getImages() {
            return images;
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

        public String getModifytime() {
            return modifytime;
        }

        public String getModifyuser() {
            return modifyuser;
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

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setCreateuser(String createuser) {
            this.createuser = createuser;
        }

        public void setDistancesubway(String distancesubway) {
            this.distancesubway = distancesubway;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setImages(String images) {
            this.images = images;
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

        public void setModifytime(String modifytime) {
            this.modifytime = modifytime;
        }

        public void setModifyuser(String modifyuser) {
            this.modifyuser = modifyuser;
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
    }

    /**
     * One news item. id is a Long, every other field is a String, and the timestamps use
     * camel-case names createTime and updateTime rather than the createtime used in the other
     * beans.
     */
    public static class NewsBean {
        /**
         * author : 0
         * content : null
         * createUser : 0
         * id : 16
         * imgPath : null
         * pcolumnId : 0
         * sort : 0
         * source : 0
         * status : 0
         * title : z测试
         * type : 1
         */

        private String author;
        private String content;
        private String createTime;
        private String createUser;
        private Long id;
        private String imgPath;
        private String pcolumnId;
        /**
         * sort is text here, whereas HotnewsBean stores sort as an int, so the two cannot be
         * ordered by the same comparator without conversion.
         */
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

        public Long getId() {
            return id;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getPcolumnId() {
            return pcolumnId;
        }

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
     * One item of the hotCircle or hotNews lists. id, sort, status, type and userType are
     * primitive ints that read 0 when never set. pcolumnId, source and updateTime are plain
     * Object, so they can hold a value of any type.
     */
    public static class HotnewsBean {
        /**
         * author :
         * content :
         * createUser : 2
         * id : 3
         * imgPath : null
         * pcolumnId : null
         * sort : 5
         * source : null
         * status : 2
         * type : 1
         * updateTime : null
         * userType : 3
         */

        private String author;
        private String content;
        private String createTime;
        private String createUser;
        /**
         * Primitive int, unlike NewsBean's Long id: it cannot be null, an unset id reads as 0, and
         * ids above 2147483647 do not fit.
         */
        private int id;
        private String imgPath;
        /**
         * Declared as Object, so it may hold a String, a number or null; test with instanceof
         * before casting, because a wrong cast throws ClassCastException.
         */
        private Object pcolumnId;
        private int sort;
        private Object source;
        private int status;
        private String title;
        private int type;
        /**
         * updateTime is an Object while createTime beside it is a String, so the two cannot be
         * compared until updateTime is converted.
         */
        private Object updateTime;
        /**
         * userType is an int (the sample shows 3); an unset value reads 0, which cannot be told
         * apart from an explicit 0.
         */
        private int userType;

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

        public int getId() {
            return id;
        }

        public String getImgPath() {
            return imgPath;
        }

        public Object getPcolumnId() {
            return pcolumnId;
        }

        public int getSort() {
            return sort;
        }

        public Object getSource() {
            return source;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        /**
         * Returns whatever object was stored, with no conversion; callers decide how to interpret
         * it.
         */
        public Object getUpdateTime() {
            return updateTime;
        }

        public int getUserType() {
            return userType;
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

        public void setId(int id) {
            this.id = id;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setPcolumnId(Object pcolumnId) {
            this.pcolumnId = pcolumnId;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setSource(Object source) {
            this.source = source;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Stores any int; nothing here restricts it to the values seen in the sample.
         */
        public void setUserType(int userType) {
            this.userType = userType;
        }
    }
}
