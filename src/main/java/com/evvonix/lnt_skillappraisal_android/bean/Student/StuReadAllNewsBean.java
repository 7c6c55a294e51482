package com.evvonix.lnt_skillappraisal_android.bean.Student;

/**
 * 全部已读 (message/allRead) 等只看 resp_code 的结果
 */
public class StuReadAllNewsBean {

    /**
     * Only the code is kept, so this bean can answer nothing but success or failure.
     */
    private int resp_code;

    public int getResp_code() {
        return resp_code;
    }
}
