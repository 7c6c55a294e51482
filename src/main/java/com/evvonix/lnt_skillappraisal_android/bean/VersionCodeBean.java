/*
 * Holds the version-check response: download URL, version name, update notes and an isUpdate
 * string that decides whether the upgrade prompt can be dismissed.
 */
package com.evvonix.lnt_skillappraisal_android.bean;

/**
 * 版本检测结果 (api-user/version/find)
 */
public class VersionCodeBean {

    /**
     * Stays null unless the response fills it in.
     */
    private DataBean data;
    private int resp_code;

    public DataBean getData() {
        return data;
    }

    public int getResp_code() {
        return resp_code;
    }

    public static class DataBean {

        private String downloadUrl;
        private String versionName;
        private String updateContent;
        /**
         * "0" 可关闭的升级提示，其它为强制升级
         */
        private String isUpdate;

        /**
         * A URL string that this class does not validate.
         */
        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public String getIsUpdate() {
            return isUpdate;
        }
    }
}
