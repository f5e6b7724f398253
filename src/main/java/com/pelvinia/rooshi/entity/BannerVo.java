/*
 * A banner advertisement record that can travel through an Android Parcel, with setters that
 * return this so calls can chain. writeToParcel and the Parcel constructor must write and read the
 * same fields in the same order with the same types. If a field is added to only one of them, or
 * in a different position, every later field is read from the wrong slot. Unset ints default to 0
 * and unset strings to null, and both survive the parcel round trip.
 */
package com.pelvinia.rooshi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerVo implements Parcelable{

    private int advertisementid;//广告id
    private String platform;
    private String advertisementtyoe;
    private String busid;
    private String advertisementtitle;//广告标题
    private String advertisementimg;//广告图片地址
    private int jumptype;//广告跳转类型
    private String jumpurl;//广告跳转链接url
    private String content;
    private int ordernum;
    private String createuser;
    private String createtime;

    /**
     * Leaves every int at 0 and every String at null, so the fields are filled through the chained
     * setters.
     */
    public BannerVo() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: one int, five strings, an int, two strings,
     * an int, then two strings.
     */
    protected BannerVo(Parcel in) {
        advertisementid = in.readInt();
        platform = in.readString();
        advertisementtyoe = in.readString();
        busid = in.readString();
        advertisementtitle = in.readString();
        advertisementimg = in.readString();
        jumptype = in.readInt();
        jumpurl = in.readString();
        content = in.readString();
        ordernum = in.readInt();
        createuser = in.readString();
        createtime = in.readString();
    }

    /**
     * Android looks this static field up by the name CREATOR to rebuild BannerVo objects. newArray
     * returns an array of the given size filled with nulls.
     */
    public static final Creator<BannerVo> CREATOR = new Creator<BannerVo>() {
        @Override
        public BannerVo createFromParcel(Parcel in) {
            return new BannerVo(in);
        }

        @Override
        public BannerVo[] newArray(int size) {
            return new BannerVo[size];
        }
    };

    public int getAdvertisementid() {
        return advertisementid;
    }

    public String getAdvertisementimg() {
        return advertisementimg;
    }

    public String getAdvertisementtitle() {
        return advertisementtitle;
    }

    public String getAdvertisementtyoe() {
        return advertisementtyoe;
    }

    public String getBusid() {
        return busid;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getCreateuser() {
        return createuser;
    }

    public int getJumptype() {
        return jumptype;
    }

    public String getJumpurl() {
        return jumpurl;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * Each setter returns this, so a banner can be built as new
     * BannerVo().setAdvertisementid(1).setJumptype(2) and so on.
     */
    public BannerVo setAdvertisementid(int advertisementid) {
        this.advertisementid = advertisementid;
        return this;
    }

    public BannerVo setAdvertisementimg(String advertisementimg) {
        this.advertisementimg = advertisementimg;
        return this;
    }

    public BannerVo setAdvertisementtitle(String advertisementtitle) {
        this.advertisementtitle = advertisementtitle;
        return this;
    }

    public BannerVo setAdvertisementtyoe(String advertisementtyoe) {
        this.advertisementtyoe = advertisementtyoe;
        return this;
    }

    public BannerVo setBusid(String busid) {
        this.busid = busid;
        return this;
    }

    public BannerVo setContent(String content) {
        this.content = content;
        return this;
    }

    public BannerVo setCreatetime(String createtime) {
        this.createtime = createtime;
        return this;
    }

    public BannerVo setCreateuser(String createuser) {
        this.createuser = createuser;
        return this;
    }

    public BannerVo setJumptype(int jumptype) {
        this.jumptype = jumptype;
        return this;
    }

    public BannerVo setJumpurl(String jumpurl) {
        this.jumpurl = jumpurl;
        return this;
    }

    public BannerVo setOrdernum(int ordernum) {
        this.ordernum = ordernum;
        return this;
    }

    public BannerVo setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field for field. Swapping two strings here
        // would silently swap their values on the reading side.
        dest.writeInt(advertisementid);
        dest.writeString(platform);
        dest.writeString(advertisementtyoe);
        dest.writeString(busid);
        dest.writeString(advertisementtitle);
        dest.writeString(advertisementimg);
        dest.writeInt(jumptype);
        dest.writeString(jumpurl);
        dest.writeString(content);
        dest.writeInt(ordernum);
        dest.writeString(createuser);
        dest.writeString(createtime);
    }
}
