package com.pelvinia.rooshi.modules.house.model;

/**
 * A tag shown on the house detail header: its name and ARGB background and text colours.
 */
public interface HouseTag {

    String getName();

    int getBackgroundColor();

    int getTextColor();
}
