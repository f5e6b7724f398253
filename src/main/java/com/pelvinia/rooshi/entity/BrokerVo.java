/*
 * Holds one broker's contact fields plus an optional nested BrokerInfoVoBean with further details.
 * Getters and setters pass each value and the nested object reference through unchanged, so the
 * nested details are null until setBrokerInfoVo runs.
 */
package com.pelvinia.rooshi.entity;

public class BrokerVo {

    /**
     * Stored by reference, so changes made to the BrokerInfoVoBean after setBrokerInfoVo are
     * visible through getBrokerInfoVo. Callers must null-check it before reading its fields.
     */
    private BrokerInfoVoBean brokerInfoVo;
    private String headportraitimg;
    private String mobile;
    private String name;
    private String type;
    /**
     * userid here and userId inside BrokerInfoVoBean are separate Strings. Setting one does not
     * fill the other, so code that expects them to be equal must set both.
     */
    private String userid;

    public BrokerInfoVoBean getBrokerInfoVo() {
        return brokerInfoVo;
    }

    public String getHeadportraitimg() {
        return headportraitimg;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public void setBrokerInfoVo(BrokerInfoVoBean brokerInfoVo) {
        this.brokerInfoVo = brokerInfoVo;
    }

    public void setHeadportraitimg(String headportraitimg) {
        this.headportraitimg = headportraitimg;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Static nested, so it can be built without a BrokerVo. All six fields are Strings, star and
     * workyear included, so numeric use needs parsing and a fallback for null or non-numeric text.
     */
    public static class BrokerInfoVoBean {
        /**
         * area             // 服务区域
         * companyaddress   // 公司地址
         * createtime       // 注册时间
         * star             // 评分
         * userId           // 用户id
         * workyear         // 工作年限
         */

        private String area;
        private String companyaddress;
        private String createtime;
        private String star;
        private String userId;
        private String workyear;

        public String getArea() {
            return area;
        }

        public String getCompanyaddress() {
            return companyaddress;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getStar() {
            return star;
        }

        public String getUserId() {
            return userId;
        }

        public String getWorkyear() {
            return workyear;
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
