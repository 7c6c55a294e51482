/*
 * Holds one student's recorded exam result: an int result code and a free-text remark, wrapped
 * with resp_code.
 */
package com.evvonix.lnt_skillappraisal_android.bean.Proctor;

/**
 * 考生考试结果 (skill-appraisal//proctor/get)
 */
public class StudentExamStatuBean {

    private DataBean data;
    private int resp_code;

    public DataBean getData() {
        return data;
    }

    public int getResp_code() {
        return resp_code;
    }

    public static class DataBean {

        /**
         * 3 作弊
         */
        private int result;
        /**
         * Free text that can be null when no remark was given.
         */
        private String remark;

        public int getResult() {
            return result;
        }

        public String getRemark() {
            return remark;
        }
    }
}
