/*
 * Holds nested data in three levels. The top object carries a code, a count, a message and a
 * dataInfor. dataInfor holds an area type, a check status and a list of excelBean groups. Each
 * group holds a count, an info text with an id, and a list of excelListsBean rows with the check
 * details. Every member is a plain field with a getter and setter and no checks, so any value may
 * be null or zero when absent. The nested classes are non-static, so each instance needs an
 * enclosing WorkStyleBean.
 */
package com.qt.dangjian_zj.bean;

import java.util.ArrayList;

public class WorkStyleBean {

    /**
     * code, count and msg sit beside data at the top level; nothing here ties count to the size of
     * any list.
     */
    private int code;
    private int count;
    private dataInfor data;
    private String msg;

    public dataInfor getData() {
        return data;
    }

    /**
     * setData stores the given object as is, and getData returns that same object, so both sides
     * share it.
     */
    public void setData(dataInfor data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Holds one row of check details. checkStatus is an int, while dfCheckStatus and handleStatus
     * are Strings, so the two kinds of status cannot be compared without converting one.
     */
    public class excelListsBean {

        private String checkCruces;
        private String checkList;
        private String checkPoint;
        private String checkStandard;
        private int checkStatus;
        private String crdCheckPoint;
        private String dfCheckStatus;
        private String handleStatus;
        private String info;
        /**
         * infoId here and infoId in excelBean are separate values; nothing in this class links a
         * row to its group through them.
         */
        private int infoId;
        private String menuId;
        private String number;
        private String remark;
        private int ruleId;
        private String selfCheckPoint;
        private String spotCheckPoint;
        private int standardId;

        public String getCheckCruces() {
            return checkCruces;
        }

        public void setCheckCruces(String checkCruces) {
            this.checkCruces = checkCruces;
        }

        public String getCheckList() {
            return checkList;
        }

        public void setCheckList(String checkList) {
            this.checkList = checkList;
        }

        public String getCheckPoint() {
            return checkPoint;
        }

        public void setCheckPoint(String checkPoint) {
            this.checkPoint = checkPoint;
        }

        public String getCheckStandard() {
            return checkStandard;
        }

        public void setCheckStandard(String checkStandard) {
            this.checkStandard = checkStandard;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getCrdCheckPoint() {
            return crdCheckPoint;
        }

        public void setCrdCheckPoint(String crdCheckPoint) {
            this.crdCheckPoint = crdCheckPoint;
        }

        public String getDfCheckStatus() {
            return dfCheckStatus;
        }

        public void setDfCheckStatus(String dfCheckStatus) {
            this.dfCheckStatus = dfCheckStatus;
        }

        public String getHandleStatus() {
            return handleStatus;
        }

        public void setHandleStatus(String handleStatus) {
            this.handleStatus = handleStatus;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public int getInfoId() {
            return infoId;
        }

        public void setInfoId(int infoId) {
            this.infoId = infoId;
        }

        public String getMenuId() {
            return menuId;
        }

        public void setMenuId(String menuId) {
            this.menuId = menuId;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getRuleId() {
            return ruleId;
        }

        public void setRuleId(int ruleId) {
            this.ruleId = ruleId;
        }

        public String getSelfCheckPoint() {
            return selfCheckPoint;
        }

        public void setSelfCheckPoint(String selfCheckPoint) {
            this.selfCheckPoint = selfCheckPoint;
        }

        public String getSpotCheckPoint() {
            return spotCheckPoint;
        }

        public void setSpotCheckPoint(String spotCheckPoint) {
            this.spotCheckPoint = spotCheckPoint;
        }

        public int getStandardId() {
            return standardId;
        }

        public void setStandardId(int standardId) {
            this.standardId = standardId;
        }
    }

    /**
     * Groups rows under one info text and id. Its count is set on its own and need not equal
     * excelLists.size().
     */
    public class excelBean {

        private int count;
        private String info;
        private int infoId;
        /**
         * The list stays null if it is never set. getExcelLists returns the list itself, so
         * changes made by a caller alter this bean.
         */
        private ArrayList<WorkStyleBean.excelListsBean> excelLists;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public int getInfoId() {
            return infoId;
        }

        public void setInfoId(int infoId) {
            this.infoId = infoId;
        }

        public ArrayList<WorkStyleBean.excelListsBean> getExcelLists() {
            return excelLists;
        }

        public void setExcelLists(ArrayList<WorkStyleBean.excelListsBean> excelLists) {
            this.excelLists = excelLists;
        }
    }

    /**
     * Body of the top-level data field. Its checkStatus is separate from the per-row checkStatus
     * in excelListsBean.
     */
    public class dataInfor {

        private String areaType;
        private int checkStatus;
        /**
         * Follows the same rules as excelLists: it is null until set and handed out by reference.
         */
        private ArrayList<excelBean> excelResultLists;

        public String getAreaType() {
            return areaType;
        }

        public void setAreaType(String areaType) {
            this.areaType = areaType;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        /**
         * Callers that iterate this list must check it for null first, since nothing initialises
         * it.
         */
        public ArrayList<excelBean> getExcelResultLists() {
            return excelResultLists;
        }

        public void setExcelResultLists(ArrayList<excelBean> excelResultLists) {
            this.excelResultLists = excelResultLists;
        }


    }
}
