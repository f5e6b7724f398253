package com.pelvinia.rooshi.modules.house.adapter;

//筛选条件实体
public interface HouseEntity {

    /**
     * A filter entry gives its text, plus its background and text colour as resource ids.
     */
    String getText();

    int getBackgroundRes();

    int getTextColorRes();
}
