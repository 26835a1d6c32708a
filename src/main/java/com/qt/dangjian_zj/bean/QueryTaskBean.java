/*
 * Holds a task query reply: a code and a list of task entries, each with its content and creation
 * time as strings.
 */
package com.qt.dangjian_zj.bean;

import java.util.List;

public class QueryTaskBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Sits under data rather than at the top level, so callers go through
         * getData().getEarlyTaskAgentsList().
         */
        private List<EarlyTaskAgentsListBean> earlyTaskAgentsList;

        public List<EarlyTaskAgentsListBean> getEarlyTaskAgentsList() {
            return earlyTaskAgentsList;
        }

        public static class EarlyTaskAgentsListBean {

            private String content;
            private String createTime;

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
