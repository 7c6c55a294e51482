/*
 * Holds the response that lists the students in an exam room: a resp_code plus a list of
 * per-student records, each exposed only through getters.
 */
package com.evvonix.lnt_skillappraisal_android.bean.Proctor;

import java.io.Serializable;
import java.util.List;

/**
 * 考场考生列表 (proctor/student, student/list)
 */
public class ExamRoomRecordBean {

    /**
     * Nothing here assigns it, so it stays null unless the response fills it in; check for null
     * before iterating.
     */
    private List<DataBean> data;
    private int resp_code;

    public List<DataBean> getData() {
        return data;
    }

    public int getResp_code() {
        return resp_code;
    }

    /**
     * Serializable, so a single student record can be put into an Intent or Bundle extra and
     * handed to another screen.
     */
    public static class DataBean implements Serializable {

        /**
         * The only numeric field; being a primitive int, it reads 0 rather than null when no value
         * was set.
         */
        private int skillExamStudentId;
        /**
         * Held as a String even though it is an id, unlike skillExamStudentId.
         */
        private String examUnusualId;
        private String fullName;
        private String idCard;
        private String sex;
        /**
         * Kept as a raw String; any date formatting happens wherever it is shown.
         */
        private String birthday;
        private String avatarUrl;
        private String empId;
        private String admissionNumber;
        private String officeTreeName;
        private String officeName;
        private String declarationType;
        private String subject;
        private String vocation;
        private String workType;
        private String workTypeLevel;

        public int getSkillExamStudentId() {
            return skillExamStudentId;
        }

        public String getExamUnusualId() {
            return examUnusualId;
        }

        public String getFullName() {
            return fullName;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getEmpId() {
            return empId;
        }

        public String getAdmissionNumber() {
            return admissionNumber;
        }

        public String getOfficeTreeName() {
            return officeTreeName;
        }

        public String getOfficeName() {
            return officeName;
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

        public String getWorkType() {
            return workType;
        }

        public String getWorkTypeLevel() {
            return workTypeLevel;
        }
    }
}
