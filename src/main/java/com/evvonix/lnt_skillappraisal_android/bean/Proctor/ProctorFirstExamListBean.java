/*
 * Holds the proctor's current exam room as one DataBean: room identity, schedule, student count,
 * open or closed state, a millisecond countdown, and the QR code and password fields.
 */
package com.evvonix.lnt_skillappraisal_android.bean.Proctor;

import java.io.Serializable;

/**
 * 监考员当前考场 (skill-appraisal/proctor/exam)，data 是单个对象
 */
public class ProctorFirstExamListBean {

    /**
     * Null when no object was filled in, for example when the proctor has no current room.
     */
    private DataBean data;
    private int resp_code;

    public DataBean getData() {
        return data;
    }

    public int getResp_code() {
        return resp_code;
    }

    /**
     * Serializable, so the whole room record can be passed between screens as an Intent extra.
     */
    public static class DataBean implements Serializable {

        private String examId;
        private String examRoomId;
        private String name;
        private String code;
        private String examRoomName;
        private int studentNumber;
        private String startDate;
        private String endDate;
        private String address;
        private int period;
        /**
         * 0 考场开启，2 考场已关闭
         */
        private int isDelete;
        /**
         * 距考试结束的时间（毫秒）
         */
        private long countDown;
        /**
         * Plain String fields taken as received, with no transformation in this class.
         */
        private String qrcodeUrl;
        private String password;

        public String getExamId() {
            return examId;
        }

        public String getExamRoomId() {
            return examRoomId;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getExamRoomName() {
            return examRoomName;
        }

        public int getStudentNumber() {
            return studentNumber;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getAddress() {
            return address;
        }

        public int getPeriod() {
            return period;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public long getCountDown() {
            return countDown;
        }

        public String getQrcodeUrl() {
            return qrcodeUrl;
        }

        public String getPassword() {
            return password;
        }
    }
}
