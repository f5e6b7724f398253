/*
 * NameItem subtype that MultiItem maps to view type 2, not 1.
 */
package com.pelvinia.rooshi.modules.house.housedetail.model;

public class HeaderItem extends NameItem {

    public HeaderItem(String name) {
        super(name);
    }
}
