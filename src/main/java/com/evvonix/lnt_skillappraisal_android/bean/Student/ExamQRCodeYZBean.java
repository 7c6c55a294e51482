/*
 * Holds the result of checking an exam-room QR code: a boolean outcome and the matching
 * exam-student id, plus resp_msg.
 */
package com.evvonix.lnt_skillappraisal_android.bean.Student;

/**
 * 考场二维码校验结果 (student-service/exam/qrcode)
 */
public class ExamQRCodeYZBean {

    private DataBean data;
    /**
     * Unlike most beans here there is no resp_code, so callers rely on data and resp_msg alone.
     */
    private String resp_msg;

    public DataBean getData() {
        return data;
    }

    public String getResp_msg() {
        return resp_msg;
    }

    public static class DataBean {

        /**
         * A primitive boolean, so an absent value reads as false.
         */
        private boolean result;
        private int examStudentId;

        public boolean getResult() {
            return result;
        }

        public int getExamStudentId() {
            return examStudentId;
        }
    }
}
