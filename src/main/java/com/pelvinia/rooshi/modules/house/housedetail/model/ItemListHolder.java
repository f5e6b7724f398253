/*
 * Wraps a BrokerItem list so MultiItem can give the whole list view type 3.
 */
package com.pelvinia.rooshi.modules.house.housedetail.model;

import java.util.List;

public class ItemListHolder {
    private List<BrokerItem> items;

    public ItemListHolder(List<BrokerItem> items) {
        this.items = items;
    }

    public List<BrokerItem> getItems() {
        return items;
    }
}
