/*
 * A broker as shown in a list: id, name and head image URL, set once by the constructor and
 * read-only after that.
 */
package com.pelvinia.rooshi.modules.house.housedetail.model;

public class BrokerItem {

    private String id;
    private String name;
    private String headUrl;

    public BrokerItem(String id, String name, String headUrl) {
        this.id = id;
        this.name = name;
        this.headUrl = headUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadUrl() {
        return headUrl;
    }
}
