/*
 * Holds a server reply with a code, a message and a data part carrying a version, an update URL,
 * update text and the isMustUpdate flag as an int.
 */
package com.qt.dangjian_zj.bean;

/**
 * With no setters and no constructors taking arguments, its fields can only be set by code that
 * writes private fields directly.
 */
public class AppUploadBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String version;
        private String updateUrl;
        private String updateInfo;
        private int isMustUpdate;

        public String getVersion() {
            return version;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }

        public int getIsMustUpdate() {
            return isMustUpdate;
        }
    }
}
