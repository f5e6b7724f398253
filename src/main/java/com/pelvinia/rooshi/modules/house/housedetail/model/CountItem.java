/*
 * Holds one int count, 0 when built with no argument; MultiItem assigns type 5.
 */
package com.pelvinia.rooshi.modules.house.housedetail.model;

public class CountItem {
    int count = 0;

    public CountItem() {
    }

    public CountItem(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
