package com.pelvinia.rooshi.entity;

/**
 * One compared field (name = ComResult key) of two houses; same when both share the value.
 */
public class RealComResult {

    private boolean same;
    private String name;
    private String data1;
    private String data2;

    public RealComResult(boolean same, String name, String data1, String data2) {
        this.same = same;
        this.name = name;
        this.data1 = data1;
        this.data2 = data2;
    }

    public boolean isSame() {
        return same;
    }

    public String getData1() {
        return data1;
    }

    public String getData2() {
        return data2;
    }
}
