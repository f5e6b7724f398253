/*
 * Same shape as FilterShowVo: a fixed text and a checked flag that a list can toggle with
 * setCheck, kept as a separate type.
 */
package com.pelvinia.rooshi.entity;

public class LendRatesVo {

    private String text;
    private boolean check;

    public LendRatesVo(String text, boolean check) {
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
