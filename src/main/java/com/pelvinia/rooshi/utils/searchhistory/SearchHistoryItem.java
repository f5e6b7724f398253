/*
 * Plain holder for one search history row: the database _id as text and the keyword title, with
 * toString used in log output.
 */
package com.pelvinia.rooshi.utils.searchhistory;

public class SearchHistoryItem {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "SearchHistory{" +
                "_id='" + id + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
