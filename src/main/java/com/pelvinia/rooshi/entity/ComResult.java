/*
 * Holds one map of string pairs and a list of such maps, each reached only through a getter and
 * setter that pass the reference through unchanged.
 */
package com.pelvinia.rooshi.entity;

import java.util.ArrayList;
import java.util.HashMap;

public class ComResult {
    public ArrayList<HashMap<String, String>> get不同点() {
        return 不同点;
    }

    public HashMap<String, String> get相同点() {
        return 相同点;
    }

    public void set不同点(ArrayList<HashMap<String, String>> 不同点) {
        this.不同点 = 不同点;
    }

    public void set相同点(HashMap<String, String> 相同点) {
        this.相同点 = 相同点;
    }

    private HashMap<String, String> 相同点;
    private ArrayList<HashMap<String, String>> 不同点;
}
