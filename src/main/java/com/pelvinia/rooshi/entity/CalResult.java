/*
 * Holds a set of text figures plus a list of per-month rows, each row an inner MonthInfoBean with
 * its own four text figures. Nothing here computes anything, so every value is whatever the
 * setters were given.
 */
package com.pelvinia.rooshi.entity;

import java.util.List;

public class CalResult {

    /**
     * All amounts and the month count are Strings, so totals or comparisons need parsing first,
     * with null or malformed text handled by the caller.
     */
    private String decreaseMonthMoney;
    private String firstMonthMoney;
    private String interest;
    private String months;
    private String preLoan;
    private String totalMoney;
    /**
     * The getter and setter share this list reference without copying, and it is null until set.
     */
    private List<MonthInfoBean> monthlySupplyDetailList;

    public String getDecreaseMonthMoney() {
        return decreaseMonthMoney;
    }

    public String getFirstMonthMoney() {
        return firstMonthMoney;
    }

    public String getInterest() {
        return interest;
    }

    public List<MonthInfoBean> getMonthlySupplyDetailList() {
        return monthlySupplyDetailList;
    }

    public String getMonths() {
        return months;
    }

    public String getPreLoan() {
        return preLoan;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setDecreaseMonthMoney(String decreaseMonthMoney) {
        this.decreaseMonthMoney = decreaseMonthMoney;
    }

    public void setFirstMonthMoney(String firstMonthMoney) {
        this.firstMonthMoney = firstMonthMoney;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setMonthlySupplyDetailList(List<MonthInfoBean> monthlySupplyDetailList) {
        this.monthlySupplyDetailList = monthlySupplyDetailList;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public void setPreLoan(String preLoan) {
        this.preLoan = preLoan;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * Not static, so each row needs an existing CalResult to be created, written calResult.new
     * MonthInfoBean(), and it keeps a hidden reference to that enclosing object. Its constructor
     * takes that outer instance, so it has no true no-argument constructor.
     */
    public class MonthInfoBean {
        private String monthInterest;
        private String monthMoney;
        /**
         * monthNumber is text, so ordering rows by it compares characters; "12" sorts before "2"
         * unless the values are parsed.
         */
        private String monthNumber;
        private String monthPrincipal;

        public String getMonthInterest() {
            return monthInterest;
        }

        public String getMonthMoney() {
            return monthMoney;
        }

        public String getMonthNumber() {
            return monthNumber;
        }

        public String getMonthPrincipal() {
            return monthPrincipal;
        }

        public void setMonthInterest(String monthInterest) {
            this.monthInterest = monthInterest;
        }

        public void setMonthMoney(String monthMoney) {
            this.monthMoney = monthMoney;
        }

        public void setMonthNumber(String monthNumber) {
            this.monthNumber = monthNumber;
        }

        public void setMonthPrincipal(String monthPrincipal) {
            this.monthPrincipal = monthPrincipal;
        }
    }
}
