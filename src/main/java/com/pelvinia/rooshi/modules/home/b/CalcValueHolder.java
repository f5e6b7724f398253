/*
 * Wraps one mutable string value, which stays null until setValue is called.
 */
package com.pelvinia.rooshi.modules.home.b;

public class CalcValueHolder {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
