/*
 * Holds an exam-room statistics response: the outer object keeps a result code and message and
 * wraps one DataBean with a room name, start and end strings, several int counters, a long
 * countDown and an int delayedTime. Both classes implement Serializable, and the nested one has
 * to, because Java serialization of an outer instance with a non-null data field throws
 * NotSerializableException if the DataBean cannot be serialized. No serialVersionUID is declared,
 * so the JVM derives one from the class shape; adding, removing or retyping a field makes copies
 * serialized earlier unreadable.
 */
package com.evvonix.lnt_skillappraisal_android.bean.Proctor;

import java.io.Serializable;

public class ProctorQueryExamStudentStaticBean implements Serializable{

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

    public static class DataBean implements Serializable {

        private String examRoomName;
        private String startDate;
        private String endDate;
        private int period;
        /**
         * The counters are independent ints; nothing here keeps them consistent with each other or
         * with period.
         */
        private int inExamNumber;
        private int notInExamNumber;
        private int unusualNumber;
        private int postNumber;
        /**
         * The only long field: a value such as 3,000,000,000 fits here but would overflow the int
         * fields, whose maximum is 2,147,483,647.
         */
        private long countDown;
        private int delayedTime;

        public String getExamRoomName() {
            return examRoomName;
        }

        public void setExamRoomName(String examRoomName) {
            this.examRoomName = examRoomName;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public int getInExamNumber() {
            return inExamNumber;
        }

        public void setInExamNumber(int inExamNumber) {
            this.inExamNumber = inExamNumber;
        }

        public int getNotInExamNumber() {
            return notInExamNumber;
        }

        public void setNotInExamNumber(int notInExamNumber) {
            this.notInExamNumber = notInExamNumber;
        }

        public int getUnusualNumber() {
            return unusualNumber;
        }

        public void setUnusualNumber(int unusualNumber) {
            this.unusualNumber = unusualNumber;
        }

        public int getPostNumber() {
            return postNumber;
        }

        public void setPostNumber(int postNumber) {
            this.postNumber = postNumber;
        }

        public long getCountDown() {
            return countDown;
        }

        public void setCountDown(long countDown) {
            this.countDown = countDown;
        }

        public int getDelayedTime() {
            return delayedTime;
        }

        public void setDelayedTime(int delayedTime) {
            this.delayedTime = delayedTime;
        }
    }
}
