/*
 * Holds the outcome of saving answers or submitting a paper: resp_code, resp_msg and any extra
 * exam time granted.
 */
package com.evvonix.lnt_skillappraisal_android.bean.Student;

/**
 * 保存答案 / 交卷结果 (student-service/paper/save)
 */
public class StuExamSubmitResultBean {

    private DataBean data;
    private int resp_code;
    private String resp_msg;

    public DataBean getData() {
        return data;
    }

    public int getResp_code() {
        return resp_code;
    }

    public String getResp_msg() {
        return resp_msg;
    }

    public static class DataBean {

        /**
         * 延长的考试时间（毫秒）
         */
        private Integer countDownPlus;

        public Integer getCountDownPlus() {
            return countDownPlus;
        }
    }
}
