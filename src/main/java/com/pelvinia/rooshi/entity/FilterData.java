/*
 * Groups four filter option lists, acreage, area and the two price lists, reusing
 * HouseFilterVo.ItemBean for each entry. The getters hand back the stored lists, which stay null
 * until a mapper fills them.
 */
package com.pelvinia.rooshi.entity;

import java.util.List;

public class FilterData {

    private List<HouseFilterVo.ItemBean> acreageList;
    private List<HouseFilterVo.ItemBean> areaList;
    private List<HouseFilterVo.ItemBean> priceShouList;
    private List<HouseFilterVo.ItemBean> priceZuList;

    public List<HouseFilterVo.ItemBean> getAcreageList() {
        return acreageList;
    }

    public List<HouseFilterVo.ItemBean> getAreaList() {
        return areaList;
    }

    public List<HouseFilterVo.ItemBean> getPriceShouList() {
        return priceShouList;
    }

    public List<HouseFilterVo.ItemBean> getPriceZuList() {
        return priceZuList;
    }
}
