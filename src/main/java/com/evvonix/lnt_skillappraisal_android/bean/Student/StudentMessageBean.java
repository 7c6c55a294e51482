/*
 * Holds the student's message list. A message whose type is the documented re-entry value carries
 * a paramMap with the exam-student id and token needed to re-enter.
 */
package com.evvonix.lnt_skillappraisal_android.bean.Student;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表 (skill-appraisal/message/list)
 */
public class StudentMessageBean {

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

    /**
     * Serializable, so a message and its nested paramMap can be passed as an Intent extra.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String createDate;
        private String content;
        /**
         * 1 为重新进入考试的消息
         */
        private int type;
        /**
         * 1 已读
         */
        private int isRead;
        /**
         * Can be null, for example on ordinary messages, so check it before reading the id or
         * token.
         */
        private ParamMapBean paramMap;

        public String getId() {
            return id;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }

        public int getIsRead() {
            return isRead;
        }

        public ParamMapBean getParamMap() {
            return paramMap;
        }

        /**
         * Also Serializable, since it travels inside a serialized DataBean.
         */
        public static class ParamMapBean implements Serializable {

            /**
             * 作为 skillExamStudentId 传给 ExamTestActivity（getIntExtra），所以是 int
             */
            private int examStudentId;
            /**
             * A String token checked through a separate re-entry token request.
             */
            private String token;

            public int getExamStudentId() {
                return examStudentId;
            }

            public String getToken() {
                return token;
            }
        }
    }
}
