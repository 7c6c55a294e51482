/*
 * Holds the response listing electronic signatures, each with the signer's name, a creation date
 * string and an image URL.
 */
package com.evvonix.lnt_skillappraisal_android.bean.QualitySupervisor;

import java.util.List;

/**
 * 电子签名列表 (approval/list, isAutograph)
 */
public class ElectSignNameListBean {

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

        private String fullName;
        private String createDate;
        /**
         * A URL string; this class neither loads nor checks it.
         */
        private String autographUrl;

        public String getFullName() {
            return fullName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getAutographUrl() {
            return autographUrl;
        }
    }
}
