/*
 * Wraps one search result text, set once by the constructor and read-only after that.
 */
package com.pelvinia.rooshi.entity;

public class SearchResultVo {

    private String text;

    public SearchResultVo(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
