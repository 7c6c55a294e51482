/*
 * Holds the exam-waiting details: exam name, address and times, the candidate's personal and job
 * fields, and the milliseconds left before the exam starts, with resp_code and resp_msg.
 */
package com.evvonix.lnt_skillappraisal_android.bean.Student;

/**
 * 候考信息 (student-service/exam/wait)
 */
public class ExamWaitingPageInfoBean {

    private DataBean data;
    private int resp_code;
    /**
     * Carries the server's message text alongside resp_code.
     */
    private String resp_msg;

    /**
     * Null when the response has no data object, so check it before calling the getters below.
     */
    public DataBean getData() {
        return data;
    }

    public int getResp_code() {
        return resp_code;
    }

    public String getResp_msg() {
        return resp_msg;
    }

    /**
     * Not Serializable, so the object cannot be handed to another screen as an Intent extra
     * without changes.
     */
    public static class DataBean {

        private String name;
        private String fullName;
        private String sex;
        private String empId;
        private String idCard;
        private String admissionNumber;
        private String address;
        private String startDate;
        private String endDate;
        /**
         * A primitive int that reads 0 when absent; its unit is not stated.
         */
        private int period;
        private String workType;
        private String workTypeLevel;
        /**
         * 距开考的时间（毫秒）
         */
        private long countDown;
        /**
         * Like the other text fields here, a raw String with no parsing.
         */
        private String birthday;
        private String officeTreeName;
        private String declarationType;
        private String subject;
        private String vocation;
        /**
         * A URL string; loading the image is left to the caller.
         */
        private String avatarUrl;

        public String getName() {
            return name;
        }

        public String getFullName() {
            return fullName;
        }

        public String getSex() {
            return sex;
        }

        public String getEmpId() {
            return empId;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getAdmissionNumber() {
            return admissionNumber;
        }

        public String getAddress() {
            return address;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public int getPeriod() {
            return period;
        }

        public String getWorkType() {
            return workType;
        }

        public String getWorkTypeLevel() {
            return workTypeLevel;
        }

        public long getCountDown() {
            return countDown;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getOfficeTreeName() {
            return officeTreeName;
        }

        public String getDeclarationType() {
            return declarationType;
        }

        public String getSubject() {
            return subject;
        }

        public String getVocation() {
            return vocation;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }
    }
}
