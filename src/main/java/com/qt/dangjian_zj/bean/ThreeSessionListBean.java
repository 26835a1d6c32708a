/*
 * Holds a list reply: a code, a count and the entries themselves, each with an id, an organisation
 * name, a time and a title.
 */
package com.qt.dangjian_zj.bean;

import java.util.List;

public class ThreeSessionListBean {

    private int code;
    private int count;
    /**
     * Unlike the other replies, data here is the list itself rather than an object wrapping it.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String orgName;
        private String sanyiTime;
        private String sanyiTitle;

        public int getId() {
            return id;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getSanyiTime() {
            return sanyiTime;
        }

        public String getSanyiTitle() {
            return sanyiTitle;
        }
    }
}
