/*
 * Holds four string values (money, year, rate and index) behind getters and setters, with no
 * parsing, validation or defaults, so each reads null until something sets it. Nothing here
 * converts them to numbers, so callers must parse the strings and handle values that aren't
 * numeric.
 */
package com.pelvinia.rooshi.modules.home.b;

public class CalcParams {
    private String money;
    private String year;
    private String rate;
    private String index;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setMonthNumber(String monthNumber) {
        this.money = monthNumber;
    }

    public void setMonthPrincipal(String monthPrincipal) {
        this.year = monthPrincipal;
    }

    public void setMonthInterest(String monthInterest) {
        this.rate = monthInterest;
    }

    public void setMonthMoney(String monthMoney) {
        this.index = monthMoney;
    }
}
