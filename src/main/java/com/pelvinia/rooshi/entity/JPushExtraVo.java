/*
 * Holds four String values with plain accessors; one of them maps to a JSON key that Java cannot
 * spell.
 */
package com.pelvinia.rooshi.entity;

import com.google.gson.annotations.SerializedName;

public class JPushExtraVo {
    private String data;
    private String music;
    /**
     * Gson reads and writes this field under the key mutable-content, because a hyphen is not
     * allowed in a Java name.
     */
    @SerializedName("mutable-content")
    private String mutablecontent;
    private String type;

    public String getData() {
        return data;
    }

    public String getMusic() {
        return music;
    }

    public String getMutablecontent() {
        return mutablecontent;
    }

    public String getType() {
        return type;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public void setMutablecontent(String mutablecontent) {
        this.mutablecontent = mutablecontent;
    }

    public void setType(String type) {
        this.type = type;
    }
}
