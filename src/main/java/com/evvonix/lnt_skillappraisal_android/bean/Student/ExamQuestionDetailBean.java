/*
 * Holds one exam question with its type code, content, extra time and answer options. The outer
 * bean wraps the DataBean with resp_code.
 */
package com.evvonix.lnt_skillappraisal_android.bean.Student;

import java.io.Serializable;
import java.util.List;

/**
 * 试题详情 (student-service/paper/get)
 */
public class ExamQuestionDetailBean {

    private DataBean data;
    private int resp_code;

    public DataBean getData() {
        return data;
    }

    public int getResp_code() {
        return resp_code;
    }

    public static class DataBean {

        private String questionId;
        /**
         * 0 单选，1 多选，2 不定项，3 判断，4 填空
         */
        private int type;
        private String content;
        /**
         * 延长的考试时间（毫秒）
         */
        private int countDownPlus;
        /**
         * Stays null unless filled in; judging questions may still carry options here.
         */
        private List<AnswerListBean> answerList;

        public String getQuestionId() {
            return questionId;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public int getCountDownPlus() {
            return countDownPlus;
        }

        public List<AnswerListBean> getAnswerList() {
            return answerList;
        }

        /**
         * Serializable, so an option list can go into an Intent or Bundle extra.
         */
        public static class AnswerListBean implements Serializable {

            private String questionAnswerId;
            private String questionId;
            private String content;
            /**
             * 0..5 对应 A..F
             */
            private int orderId;
            /**
             * A primitive boolean, false when absent; the spelling matches the getter getChoosen.
             */
            private boolean choosen;

            public String getQuestionAnswerId() {
                return questionAnswerId;
            }

            public String getQuestionId() {
                return questionId;
            }

            public String getContent() {
                return content;
            }

            /**
             * The only setter in this bean, so the option text can be rewritten in place, for
             * example after formatting, without copying the object.
             */
            public void setContent(String content) {
                this.content = content;
            }

            public int getOrderId() {
                return orderId;
            }

            public boolean getChoosen() {
                return choosen;
            }
        }
    }
}
