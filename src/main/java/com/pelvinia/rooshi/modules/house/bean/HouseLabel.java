/*
 * Serves a house label through both HouseEntity getter pairs: the text is returned as both text
 * and name, and each colour by both its Res and Color getter.
 */
package com.pelvinia.rooshi.modules.house.bean;

import com.pelvinia.rooshi.modules.house.adapter.HouseEntity;

/**
 * A label with its text and ARGB background and text colours.
 */
public class HouseLabel implements HouseEntity {

    private String id;
    private String text;
    /**
     * Also returned by getBackgroundRes, so that getter gives a colour value, not a resource id,
     * and the same holds for textColor and getTextColorRes.
     */
    private int backgroundColor;
    private int textColor;

    public HouseLabel(String id, String text, int backgroundColor, int textColor) {
        this.id = id;
        this.text = text;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public int getBackgroundRes() {
        return backgroundColor;
    }

    @Override
    public int getTextColorRes() {
        return textColor;
    }

    @Override
    public String getName() {
        return text;
    }

    @Override
    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public int getTextColor() {
        return textColor;
    }
}
