/*
 * Holds every option list the house filter offers in one reply: acreage, style, type, estates, the
 * two price lists, levels, roads and brokers. District and street lists are grouped in
 * MayaCityAreaVoBean, and subway line and station lists in SubwayInfoVoBean. Most entries are
 * ItemBean, roads are bare strings and brokers are BrokerVo. ItemBean is the only type here with a
 * setter, so its child list is the only part code can fill after parsing.
 */
package com.pelvinia.rooshi.entity;

import java.util.List;

public class HouseFilterVo {

    private List<ItemBean> acreageList;
    private List<ItemBean> houseStyleList;
    private List<ItemBean> houseTypeList;
    private MayaCityAreaVoBean mayaCityAreaVo;
    private List<ItemBean> mayaRealEstateEntityList;
    private List<ItemBean> priceShouList;
    private List<ItemBean> priceZuList;
    /**
     * Holds plain strings rather than ItemBean, so these entries have no id or parentid to match
     * on.
     */
    private List<String> raodList;
    private List<ItemBean> realestateLevelList;
    private SubwayInfoVoBean subwayInfoVo;
    private List<BrokerVo> tbUserEntityList;

    public List<ItemBean> getAcreageList() {
        return acreageList;
    }

    public List<ItemBean> getHouseStyleList() {
        return houseStyleList;
    }

    public List<ItemBean> getHouseTypeList() {
        return houseTypeList;
    }

    public MayaCityAreaVoBean getMayaCityAreaVo() {
        return mayaCityAreaVo;
    }

    public List<ItemBean> getMayaRealEstateEntityList() {
        return mayaRealEstateEntityList;
    }

    public List<ItemBean> getPriceShouList() {
        return priceShouList;
    }

    public List<ItemBean> getPriceZuList() {
        return priceZuList;
    }

    public List<String> getRaodList() {
        return raodList;
    }

    public List<ItemBean> getRealestateLevelList() {
        return realestateLevelList;
    }

    public SubwayInfoVoBean getSubwayInfoVo() {
        return subwayInfoVo;
    }

    public List<BrokerVo> getTbUserEntityList() {
        return tbUserEntityList;
    }

    public static class MayaCityAreaVoBean {

        /**
         * Streets arrive here as one flat list, not nested under their districts, and parentid is
         * what links each street to its district.
         */
        private List<ItemBean> districtList;
        private List<ItemBean> streetList;

        public List<ItemBean> getDistrictList() {
            return districtList;
        }

        public List<ItemBean> getStreetList() {
            return streetList;
        }
    }

    public static class SubwayInfoVoBean {

        /**
         * Lines and stations are also flat and are linked the same way, through each station's
         * parentid.
         */
        private List<ItemBean> subwayLineList;
        private List<ItemBean> subwayStationList;

        public List<ItemBean> getSubwayLineList() {
            return subwayLineList;
        }

        public List<ItemBean> getSubwayStationList() {
            return subwayStationList;
        }
    }

    /**
     * One option of a filter list. Districts and subway lines get their streets and stations
     * (matched by parentid) put into listBeans by the app.
     */
    public static class ItemBean {

        private String id;
        private String name;
        private String parentid;
        private String remarks;
        /**
         * Null until setListBeans is called, so code that reads it must handle a null child list.
         */
        private List<ItemBean> listBeans;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getParentid() {
            return parentid;
        }

        public String getRemarks() {
            return remarks;
        }

        public List<ItemBean> getListBeans() {
            return listBeans;
        }

        /**
         * Stores the given list itself, so later changes to that list show through this item.
         */
        public void setListBeans(List<ItemBean> listBeans) {
            this.listBeans = listBeans;
        }
    }
}
