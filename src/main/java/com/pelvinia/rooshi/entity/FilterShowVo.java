/*
 * A text option with a checked flag: the text is fixed at construction, while setCheck lets a list
 * toggle the flag in place.
 */
package com.pelvinia.rooshi.entity;

public class FilterShowVo {

    private String text;
    private boolean check;

    public FilterShowVo(String text, boolean check) {
        this.text = text;
        this.check = check;
    }

    public String getText() {
        return text;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
