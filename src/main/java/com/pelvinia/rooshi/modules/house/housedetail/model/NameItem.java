/*
 * Holds one name string; MultiItem maps it to view type 1.
 */
package com.pelvinia.rooshi.modules.house.housedetail.model;

public class NameItem {

    private String name;

    public NameItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
