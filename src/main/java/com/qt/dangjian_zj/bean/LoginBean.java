/*
 * Holds the login reply: a result code, a message and, under data, the session token plus the
 * user's and organisation's identifiers and role.
 */
package com.qt.dangjian_zj.bean;

public class LoginBean {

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

        /**
         * No setters exist, so these fields can only be filled by code that writes private fields
         * directly.
         */
        private String token;
        private String areaType;
        /**
         * userId and roleId are ints while areaId and orgId are strings, so callers must compare
         * them accordingly.
         */
        private int userId;
        private String areaId;
        private String orgId;
        private String userName;
        private int roleId;

        public String getToken() {
            return token;
        }

        public String getAreaType() {
            return areaType;
        }

        public int getUserId() {
            return userId;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getUserName() {
            return userName;
        }

        public int getRoleId() {
            return roleId;
        }
    }
}
