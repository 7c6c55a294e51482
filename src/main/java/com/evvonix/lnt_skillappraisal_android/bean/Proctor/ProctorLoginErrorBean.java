/*
 * Has the same outer shape and the same eleven DataBean field names as ProctorDeviceErrorBean, but
 * most record fields here are declared as Object, so whatever value is assigned is stored with no
 * type narrowing. Callers must test the runtime type with instanceof before casting a value read
 * from getReason, getFirstDate or the other Object getters. Only examUnusualId and remark are
 * String, and only isUnusual is int; these three behave the same as in ProctorDeviceErrorBean.
 */
package com.evvonix.lnt_skillappraisal_android.bean.Proctor;

public class ProctorLoginErrorBean {

    private DataBean data;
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

    public static class DataBean {

        private String examUnusualId;
        /**
         * Declared int in ProctorDeviceErrorBean but Object here, so a stored value must be cast
         * before any numeric use, and when it is never set it stays null instead of becoming 0.
         */
        private Object examStudentId;
        private Object reason;
        private Object firstDate;
        private Object firstDeviceId;
        private Object thisTimeDate;
        private Object thisTimeDeviceId;
        /**
         * Still a primitive int, so unlike the Object fields around it, it reads 0 when never set,
         * and a received 0 looks the same as a missing value.
         */
        private int isUnusual;
        private String remark;
        private Object createBy;
        private Object createDate;

        public String getExamUnusualId() {
            return examUnusualId;
        }

        public void setExamUnusualId(String examUnusualId) {
            this.examUnusualId = examUnusualId;
        }

        public Object getExamStudentId() {
            return examStudentId;
        }

        public void setExamStudentId(Object examStudentId) {
            this.examStudentId = examStudentId;
        }

        public Object getReason() {
            return reason;
        }

        public void setReason(Object reason) {
            this.reason = reason;
        }

        public Object getFirstDate() {
            return firstDate;
        }

        public void setFirstDate(Object firstDate) {
            this.firstDate = firstDate;
        }

        public Object getFirstDeviceId() {
            return firstDeviceId;
        }

        public void setFirstDeviceId(Object firstDeviceId) {
            this.firstDeviceId = firstDeviceId;
        }

        public Object getThisTimeDate() {
            return thisTimeDate;
        }

        public void setThisTimeDate(Object thisTimeDate) {
            this.thisTimeDate = thisTimeDate;
        }

        public Object getThisTimeDeviceId() {
            return thisTimeDeviceId;
        }

        public void setThisTimeDeviceId(Object thisTimeDeviceId) {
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

        public Object getCreateBy() {
            return createBy;
        }

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        public Object getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Object createDate) {
            this.createDate = createDate;
        }
    }
}
