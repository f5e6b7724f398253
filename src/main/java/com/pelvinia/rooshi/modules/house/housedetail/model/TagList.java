/*
 * Mutable holder of tag strings; MultiItem gives it view type 6; tags starts null.
 */
package com.pelvinia.rooshi.modules.house.housedetail.model;

import java.util.List;

public class TagList {
    List<String> tags;

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
