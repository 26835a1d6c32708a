/*
 * Holds the reply for the current user's profile, nested three levels deep; callers reach the
 * profile fields through getData().getUserInfo().
 */
package com.qt.dangjian_zj.bean;

public class MineInforBean {

    private int code;
    /**
     * Read as its own value; nothing in this class ties it to the data part.
     */
    private int count;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UserInfoBean userInfo;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {

            private String userName;
            private String orgName;
            /**
             * An int, unlike the other profile fields, which are all kept as strings.
             */
            private int roleId;
            private String nativePlace;
            private String nation;
            private String sex;
            private String degree;
            /**
             * Kept as the raw string; no date parsing happens here.
             */
            private String birthDate;

            public String getUserName() {
                return userName;
            }

            public String getOrgName() {
                return orgName;
            }

            public int getRoleId() {
                return roleId;
            }

            public String getNativePlace() {
                return nativePlace;
            }

            public String getNation() {
                return nation;
            }

            public String getSex() {
                return sex;
            }

            public String getDegree() {
                return degree;
            }

            public String getBirthDate() {
                return birthDate;
            }
        }
    }
}
