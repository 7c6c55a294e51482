/*
 * Holds the answer sheet: remaining time in milliseconds, the question count and one entry per
 * question. Each entry mixes server fields with public fields that are filled in locally.
 */
package com.evvonix.lnt_skillappraisal_android.bean.Student;

import java.util.List;

/**
 * 答题卡 (student-service/paper/sheet)
 */
public class ExamSheetDataInfoBean {

    private DataBean data;
    private int resp_code;

    public DataBean getData() {
        return data;
    }

    public int getResp_code() {
        return resp_code;
    }

    public static class DataBean {

        /**
         * 剩余考试时间（毫秒）
         */
        private Integer countDown;
        /**
         * Stays 0 when absent, and is not checked against answerSheetList's size.
         */
        private int numberOfQuestion;
        private List<AnswerSheetListBean> answerSheetList;

        public Integer getCountDown() {
            return countDown;
        }

        public int getNumberOfQuestion() {
            return numberOfQuestion;
        }

        public List<AnswerSheetListBean> getAnswerSheetList() {
            return answerSheetList;
        }

        public static class AnswerSheetListBean {

            private String questionId;
            /**
             * A double, so fractional scores such as 0.5 are kept.
             */
            private double score;
            /**
             * 1 已标记
             */
            private Integer mark;
            /**
             * 1 已作答
             */
            private int status;
            /**
             * 题目序号，点击答题卡时跳转用
             */
            public int index;
            /**
             * 本地：标记状态
             */
            public int flags;
            /**
             * 本地：列表位置
             */
            public int o;
            /**
             * 本地：当前题目
             */
            public int num;

            public String getQuestionId() {
                return questionId;
            }

            public double getScore() {
                return score;
            }

            public Integer getMark() {
                return mark;
            }

            public int getStatus() {
                return status;
            }

            /**
             * The only server-side field with a setter, so an entry can be marked answered locally
             * without refetching the sheet.
             */
            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
