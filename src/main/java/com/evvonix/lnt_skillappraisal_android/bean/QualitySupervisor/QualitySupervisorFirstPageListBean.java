/*
 * Holds the response listing exam batches. Each record has identity, dates, student count,
 * creator, a textual time status and an int exam type.
 */
package com.evvonix.lnt_skillappraisal_android.bean.QualitySupervisor;

import java.util.List;

/**
 * 考试批次列表 (skill-appraisal/exam/list)
 */
public class QualitySupervisorFirstPageListBean {

    /**
     * Stays null unless the response fills it in.
     */
    private List<DataBean> data;
    private int resp_code;

    public List<DataBean> getData() {
        return data;
    }

    public int getResp_code() {
        return resp_code;
    }

    public static class DataBean {

        private String examId;
        private String code;
        private String name;
        private String startDate;
        private String endDate;
        private int studentNumber;
        private String createByFullName;
        private String createDate;
        /**
         * 未开始 / 进行中 / 已结束
         */
        private String timeStatus;
        /**
         * 0 理论，1 实操
         */
        private int type;

        public String getExamId() {
            return examId;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public int getStudentNumber() {
            return studentNumber;
        }

        public String getCreateByFullName() {
            return createByFullName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getTimeStatus() {
            return timeStatus;
        }

        public int getType() {
            return type;
        }
    }
}
