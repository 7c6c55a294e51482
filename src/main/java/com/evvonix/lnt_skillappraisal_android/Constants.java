/*
 * Holds the broadcast action strings that the app sends and receives, so that senders and
 * receivers use one spelling. Each action is the package-style prefix followed by its own name.
 * HomeStudentPageActivity registers for GET_NEW_MESSAGE_NUM to show its unread dot.
 */
package com.evvonix.lnt_skillappraisal_android;

/**
 * 广播 action 常量
 */
public final class Constants {

    /**
     * Every action below starts with this prefix, so GET_NEW_MESSAGE_NUM, for example, becomes
     * this string followed by that name.
     */
    private static final String PREFIX = "com.evvonix.lnt_skillappraisal_android.";

    /** 更新学生的单选题答案 */
    public static final String REFRESH_STUDENT_MOCK_SINGLE_CHOOSE_ANSWER = PREFIX + "REFRESH_STUDENT_MOCK_SINGLE_CHOOSE_ANSWER";
    /** 更新学生的多选题答案 */
    public static final String REFRESH_STUDENT_MOCK_MULTIPLE_ANSWER_DATA = PREFIX + "REFRESH_STUDENT_MOCK_MULTIPLE_ANSWER_DATA";
    /** 更新学生的不定项选择题答案 */
    public static final String REFRESH_STUDENT_MOCK_UNDEFINE_ANSWER_DATA = PREFIX + "REFRESH_STUDENT_MOCK_UNDEFINE_ANSWER_DATA";
    /** 更新学生的判断题答案 */
    public static final String REFRESH_STUDENT_MOCK_JUDGE_ANSWER_DATA = PREFIX + "REFRESH_STUDENT_MOCK_JUDGE_ANSWER_DATA";
    /** 更新学生的填空题答案 */
    public static final String REFRESH_STUDENT_MOCK_FILL_BLANK_ANSWER_DATA = PREFIX + "REFRESH_STUDENT_MOCK_FILL_BLANK_ANSWER_DATA";
    /** 标记试题 */
    public static final String REFRESH_STUDENT_MARK_TEST_DATA = PREFIX + "REFRESH_STUDENT_MARK_TEST_DATA";
    /** 收到新消息 */
    public static final String GET_NEW_MESSAGE_NUM = PREFIX + "GET_NEW_MESSAGE_NUM";

    /**
     * Private so the class only holds constants and is never instantiated.
     */
    private Constants() {
    }
}
