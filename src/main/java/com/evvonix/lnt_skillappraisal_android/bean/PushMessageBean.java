package com.evvonix.lnt_skillappraisal_android.bean;

/**
 * 个推透传消息内容
 */
public class PushMessageBean {

    /**
     * Public fields read directly, with no accessors. examStudentId is a primitive int, so an
     * absent one reads 0.
     */
    public String title;
    public String content;
    /**
     * STUDENT / PROCTOR
     */
    public String roleCode;
    /**
     * "0" 普通消息，"1" 重新进入考试
     */
    public String type;
    /**
     * 作为 skillExamStudentId 传给 ExamTestActivity（getIntExtra），所以是 int
     */
    public int examStudentId;
    public String token;
}
