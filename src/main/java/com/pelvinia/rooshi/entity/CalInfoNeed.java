/*
 * Holds the two option lists a mortgage calculator reply carries, rates and years, each entry
 * being a name with remarks. There are no setters or constructors, so the fields can only be
 * filled by reflection, as a JSON mapper does, and every getter returns null until then.
 */
package com.pelvinia.rooshi.entity;

import java.util.List;

public class CalInfoNeed {

    private List<MortCalRateListBean> mortCalRateList;
    private List<MortCalYearListBean> mortCalYearList;

    public List<MortCalRateListBean> getMortCalRateList() {
        return mortCalRateList;
    }

    public List<MortCalYearListBean> getMortCalYearList() {
        return mortCalYearList;
    }

    public static class MortCalRateListBean {

        private String name;
        private String remarks;

        public String getName() {
            return name;
        }

        public String getRemarks() {
            return remarks;
        }
    }

    public static class MortCalYearListBean {

        private String name;
        private String remarks;

        public String getName() {
            return name;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
