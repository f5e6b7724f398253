/*
 * Groups four int counters about one user and, for three of them, one house, with bare accessors
 * and no logic. Each starts at 0 on a new instance, so an unset count cannot be told apart from a
 * real zero.
 */
package com.pelvinia.rooshi.entity;

public class HouseOtherInfo {

    private int numberCollectByUseridandHouseid; //用户对此房屋的收藏数
    private int numberCompareByUserid;  //用户已对比的房屋数
    private int numberCompareByUseridAndHouseid; //用户对此房屋的对比数
    private int numberOrderByUseridandHouseid; //用户对此房屋的预定数

    public int getNumberCollectByUseridandHouseid() {
        return numberCollectByUseridandHouseid;
    }

    public int getNumberCompareByUserid() {
        return numberCompareByUserid;
    }

    public int getNumberCompareByUseridAndHouseid() {
        return numberCompareByUseridAndHouseid;
    }

    public int getNumberOrderByUseridandHouseid() {
        return numberOrderByUseridandHouseid;
    }

    /**
     * Setters take any int as given; nothing here blocks negatives or keeps the counts consistent
     * with one another.
     */
    public void setNumberCollectByUseridandHouseid(int numberCollectByUseridandHouseid) {
        this.numberCollectByUseridandHouseid = numberCollectByUseridandHouseid;
    }

    public void setNumberCompareByUserid(int numberCompareByUserid) {
        this.numberCompareByUserid = numberCompareByUserid;
    }

    public void setNumberCompareByUseridAndHouseid(int numberCompareByUseridAndHouseid) {
        this.numberCompareByUseridAndHouseid = numberCompareByUseridAndHouseid;
    }

    public void setNumberOrderByUseridandHouseid(int numberOrderByUseridandHouseid) {
        this.numberOrderByUseridandHouseid = numberOrderByUseridandHouseid;
    }
}
