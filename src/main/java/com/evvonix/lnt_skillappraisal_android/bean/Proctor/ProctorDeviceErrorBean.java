/*
 * Holds one parsed response in two levels: the outer object carries a numeric result code and
 * message, and setData attaches a nested DataBean whose String and int fields describe a single
 * unusual-exam record with a first and a latest device identifier and date. Neither class
 * validates or copies anything, so getData hands back the same DataBean instance that was stored,
 * and edits made to it show through the outer object. Unlike the beans beside it that implement
 * Serializable, neither class here does.
 */
package com.evvonix.lnt_skillappraisal_android.bean.Proctor;

public class ProctorDeviceErrorBean {

    private DataBean data;
    /**
     * Defaults to 0 until set, so a code of 0 cannot be told apart from a response that never
     * supplied one.
     */
    private int resp_code;
    private String resp_msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getResp_code() {
        return resp_code;
    }

    public void setResp_code(int resp_code) {
        this.resp_code = resp_code;
    }

    public String getResp_msg() {
        return resp_msg;
    }

    public void setResp_msg(String resp_msg) {
        this.resp_msg = resp_msg;
    }

    /**
     * Fields are typed String or int; int fields such as examStudentId and isUnusual read 0 rather
     * than null when never set, while String fields read null.
     */
    public static class DataBean {

        private String examUnusualId;
        private int examStudentId;
        private String reason;
        private String firstDate;
        /**
         * Paired with thisTimeDeviceId below; the bean stores both exactly as given and does no
         * comparison between them.
         */
        private String firstDeviceId;
        private String thisTimeDate;
        private String thisTimeDeviceId;
        private int isUnusual;
        private String remark;
        private String createBy;
        private String createDate;

        public String getExamUnusualId() {
            return examUnusualId;
        }

        public void setExamUnusualId(String examUnusualId) {
            this.examUnusualId = examUnusualId;
        }

        public int getExamStudentId() {
            return examStudentId;
        }

        public void setExamStudentId(int examStudentId) {
            this.examStudentId = examStudentId;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getFirstDate() {
            return firstDate;
        }

        public void setFirstDate(String firstDate) {
            this.firstDate = firstDate;
        }

        public String getFirstDeviceId() {
            return firstDeviceId;
        }

        public void setFirstDeviceId(String firstDeviceId) {
            this.firstDeviceId = firstDeviceId;
        }

        public String getThisTimeDate() {
            return thisTimeDate;
        }

        public void setThisTimeDate(String thisTimeDate) {
            this.thisTimeDate = thisTimeDate;
        }

        public String getThisTimeDeviceId() {
            return thisTimeDeviceId;
        }

        public void setThisTimeDeviceId(String thisTimeDeviceId) {
            this.thisTimeDeviceId = thisTimeDeviceId;
        }

        public int getIsUnusual() {
            return isUnusual;
        }

        public void setIsUnusual(int isUnusual) {
            this.isUnusual = isUnusual;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
