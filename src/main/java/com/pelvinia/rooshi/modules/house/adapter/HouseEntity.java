/*
 * Extends HouseTag with the text, background resource and text colour resource a filter item is
 * drawn from.
 */
package com.pelvinia.rooshi.modules.house.adapter;

import com.pelvinia.rooshi.modules.house.model.HouseTag;

//筛选条件实体
public interface HouseEntity extends HouseTag {

    String getText();

    int getBackgroundRes();

    int getTextColorRes();
}
