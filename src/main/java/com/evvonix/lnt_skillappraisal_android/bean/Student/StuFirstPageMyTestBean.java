/*
 * Holds one page of the student's exam list together with a paging total. Each entry has exam
 * identity, schedule and location, type, a view status code and score fields.
 */
package com.evvonix.lnt_skillappraisal_android.bean.Student;

import java.io.Serializable;
import java.util.List;

/**
 * 我的考试列表 (student-service/exam/list)
 */
public class StuFirstPageMyTestBean {

    private List<DataBean> data;
    /**
     * total gives the overall count across pages, so it can be compared with the entries loaded so
     * far.
     */
    private PageEntityBean pageEntity;
    private int resp_code;

    public List<DataBean> getData() {
        return data;
    }

    public PageEntityBean getPageEntity() {
        return pageEntity;
    }

    public int getResp_code() {
        return resp_code;
    }

    /**
     * Carries only total; any other paging fields in the response are not read.
     */
    public static class PageEntityBean {

        private int total;

        public int getTotal() {
            return total;
        }
    }

    /**
     * Serializable, so a chosen exam entry can be passed to the next screen as an Intent extra.
     */
    public static class DataBean implements Serializable {

        /**
         * Boxed, so it can be null; unboxing it for an int extra without a check throws
         * NullPointerException.
         */
        private Integer skillExamStudentId;
        private String name;
        private String code;
        private String workType;
        private String workTypeLevel;
        private String startDate;
        private String endDate;
        private String address;
        /**
         * Boxed like skillExamStudentId, so it can be null as well.
         */
        private Integer period;
        /**
         * 0 理论，1 实操
         */
        private int type;
        /**
         * 0 未开始，1 待扫码，2 待申请，3 已申请，4 已过期
         */
        private Integer viewStatus;
        /**
         * A primitive int that reads 0 when absent; the code does not state its meaning.
         */
        private int showScore;
        /**
         * A String, so a score is shown as received rather than parsed as a number.
         */
        private String score;

        public Integer getSkillExamStudentId() {
            return skillExamStudentId;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getWorkType() {
            return workType;
        }

        public String getWorkTypeLevel() {
            return workTypeLevel;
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

        public Integer getPeriod() {
            return period;
        }

        public int getType() {
            return type;
        }

        public Integer getViewStatus() {
            return viewStatus;
        }

        public int getShowScore() {
            return showScore;
        }

        public String getScore() {
            return score;
        }
    }
}
