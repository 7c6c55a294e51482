/*
 * Holds whether a re-entry token was accepted, as a single boolean that reads false when absent.
 */
package com.evvonix.lnt_skillappraisal_android.bean.Student;

/**
 * 重新进入考试的 token 校验结果
 */
public class StuExamReenterTokenBean {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
