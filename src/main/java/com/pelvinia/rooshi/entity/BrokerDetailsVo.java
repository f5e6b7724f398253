/*
 * A broker account and profile record made of strings, one boxed Long id and one nested
 * BrokerInfoVoBean. Every field has a plain getter and setter with no checks, conversion or
 * defaults. Identity, contact, social-account and document-image fields sit at the top level,
 * while the nested bean holds the profile figures and the broker's HouseVo list. Numbers such as
 * balance, stars and work years are kept as strings, so any parsing or formatting happens in the
 * code that reads them. Unset fields stay null, including the nested bean and its list.
 */
package com.pelvinia.rooshi.entity;

import java.util.List;

public class BrokerDetailsVo {

    private String createtime;
    /**
     * idcard and the two idcardimg fields are independent strings; nothing here links the images
     * to the number or requires both images to be set.
     */
    private String idcard;
    private String idcardimg1;
    private String idcardimg2;
    private String mobile;
    private String password;
    private String status;
    private String token;
    private String usercode;
    /**
     * userid is a boxed Long, so it stays null until setUserid runs, and unboxing it into a long
     * before then throws NullPointerException.
     */
    private Long userid;
    private String businesslicenseimg;//营业执照
    private String organizationimg2;//组织机构代码证
    private String taxationimg;//税务登记证
    private String identification;//计量认证
    private String sex;//性别
    private String type;//类型
    private String username;
    private String name;
    /**
     * The balance is text, so this class does no arithmetic; a caller adding amounts must parse it
     * and handle null or non-numeric values itself.
     */
    private String remaindermoney;
    private String headportraitimg;
    /**
     * Null unless setBrokerInfoVo was called, so a chain such as getBrokerInfoVo().getStar() needs
     * a null check first.
     */
    private BrokerInfoVoBean brokerInfoVo;
    private String signature;
    private String weichatacc;//微信号
    private String qqacc;//qq号
    private String sinaacc;//新浪微博号
    /**
     * remarks1 to remarks4 are four separate free-text fields, and nothing in the class gives them
     * a meaning or an order.
     */
    private String remarks1;
    private String remarks2;
    private String remarks3;
    private String remarks4;
    /**
     * stars is separate from the nested bean's star; neither setter updates the other, so the two
     * can hold different values.
     */
    private String stars;
    public String getStars() {
        return stars;
    }
    public void setStars(String stars) {
        this.stars = stars;
    }
    public String getCreatetime() {
        return createtime;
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

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getUsercode() {
        return usercode;
    }
    public String getBusinesslicenseimg() {
        return businesslicenseimg;
    }

    public String getOrganizationimg2() {
        return organizationimg2;
    }

    public String getTaxationimg() {
        return taxationimg;
    }

    public String getIdentification() {
        return identification;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Returns the stored bean itself rather than a copy, so changes made through it show in this
     * record.
     */
    public BrokerInfoVoBean getBrokerInfoVo() {
        return brokerInfoVo;
    }

    public String getName() {
        return name;
    }

    public String getRemaindermoney() {
        return remaindermoney;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadportraitimg() {
        return headportraitimg;
    }

    /**
     * Replaces the whole nested bean; passing null clears the profile part.
     */
    public void setBrokerInfoVo(BrokerInfoVoBean brokerInfoVo) {
        this.brokerInfoVo = brokerInfoVo;
    }

    public String getSignature() {
        return signature;
    }

    public String getWeichatacc() {
        return weichatacc;
    }

    public String getQqacc() {
        return qqacc;
    }

    public String getSinaacc() {
        return sinaacc;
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

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }
    public void setBusinesslicenseimg(String businesslicenseimg) {
        this.businesslicenseimg = businesslicenseimg;
    }

    public void setOrganizationimg2(String organizationimg2) {
        this.organizationimg2 = organizationimg2;
    }

    public void setTaxationimg(String taxationimg) {
        this.taxationimg = taxationimg;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setHeadportraitimg(String headportraitimg) {
        this.headportraitimg = headportraitimg;
    }

    public void setIdcardimg1(String idcardimg1) {
        this.idcardimg1 = idcardimg1;
    }

    public void setIdcardimg2(String idcardimg2) {
        this.idcardimg2 = idcardimg2;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRemaindermoney(String remaindermoney) {
        this.remaindermoney = remaindermoney;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public void setWeichatacc(String weichatacc) {
        this.weichatacc = weichatacc;
    }

    public void setQqacc(String qqacc) {
        this.qqacc = qqacc;
    }

    public void setSinaacc(String sinaacc) {
        this.sinaacc = sinaacc;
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

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    /**
     * Can return null, as described at the field.
     */
    public Long getUserid() {
        return userid;
    }

    /**
     * The class is static nested, so it can be built on its own and attached with setBrokerInfoVo.
     * Its fields describe the broker's profile.
     */
    public static class BrokerInfoVoBean {

        private String createtime;
        private String star;
        private String area;
        /**
         * The review total is a string like star and workyear; no counts or averages are computed
         * here.
         */
        private String brokerReviewTotal;
        private String companyaddress;
        private String headportraitimg;
        /**
         * brokerName and headportraitimg here are separate from the outer record's name and
         * headportraitimg, and nothing copies one to the other.
         */
        private String brokerName;
        private String workyear;
        /**
         * A second boxed Long id, distinct from the outer userid. The class does not keep the two
         * equal, and either one may be null.
         */
        private Long userId;
        private String modifytime;
        /**
         * Null until setMayaHouseEntities runs. The list is held by reference, so the same object
         * passed in is the one returned.
         */
        private List<HouseVo> mayaHouseEntities;
        private String activity;

        public String getActivity() {
            return activity;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getStar() {
            return star;
        }

        public String getArea() {
            return area;
        }

        public String getBrokerReviewTotal() {
            return brokerReviewTotal;
        }

        public String getCompanyaddress() {
            return companyaddress;
        }

        public String getHeadportraitimg() {
            return headportraitimg;
        }

        public String getBrokerName() {
            return brokerName;
        }

        public String getWorkyear() {
            return workyear;
        }

        public Long getUserId() {
            return userId;
        }

        public String getModifytime() {
            return modifytime;
        }

        /**
         * Returns the stored list itself, so adding or removing houses through it changes this
         * bean.
         */
        public List<HouseVo> getMayaHouseEntities() {
            return mayaHouseEntities;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setBrokerReviewTotal(String brokerReviewTotal) {
            this.brokerReviewTotal = brokerReviewTotal;
        }

        public void setCompanyaddress(String companyaddress) {
            this.companyaddress = companyaddress;
        }

        public void setHeadportraitimg(String headportraitimg) {
            this.headportraitimg = headportraitimg;
        }

        public void setBrokerName(String brokerName) {
            this.brokerName = brokerName;
        }

        public void setWorkyear(String workyear) {
            this.workyear = workyear;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public void setModifytime(String modifytime) {
            this.modifytime = modifytime;
        }

        public void setMayaHouseEntities(List<HouseVo> mayaHouseEntities) {
            this.mayaHouseEntities = mayaHouseEntities;
        }
    }
}
