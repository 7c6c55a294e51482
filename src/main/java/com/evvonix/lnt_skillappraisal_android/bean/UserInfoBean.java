/*
 * Holds the login response: resp_code, resp_msg and a DataBean with the access token, identity
 * fields, role code and a default-password flag. RoleTypeBean is a separate mutable name and code
 * pair.
 */
package com.evvonix.lnt_skillappraisal_android.bean;

/**
 * 登录返回的用户信息；RoleTypeBean 为登录页的角色选项
 */
public class UserInfoBean {

    /**
     * Null when login yields no data object, so check it before reading the token.
     */
    private DataBean data;
    private int resp_code;
    private String resp_msg;

    public DataBean getData() {
        return data;
    }

    public int getResp_code() {
        return resp_code;
    }

    public String getResp_msg() {
        return resp_msg;
    }

    public static class DataBean {

        /**
         * Read as the access_token string; storing and sending it happen elsewhere.
         */
        private String access_token;
        private String userId;
        private String username;
        private String empName;
        private String empId;
        private String idCard;
        private String mobile;
        /**
         * A role code String, compared with the codes listed on RoleTypeBean.code.
         */
        private String roleCode;
        /**
         * A primitive boolean that reads false when absent; read through isDefaultPassword().
         */
        private boolean isDefaultPassword;

        public String getAccess_token() {
            return access_token;
        }

        public String getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public String getEmpName() {
            return empName;
        }

        public String getEmpId() {
            return empId;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRoleCode() {
            return roleCode;
        }

        public boolean isDefaultPassword() {
            return isDefaultPassword;
        }
    }

    /**
     * The only mutable class in this file: the setters let role options be built in code rather
     * than parsed.
     */
    public static class RoleTypeBean {

        private String name;
        /**
         * 角色编码：STUDENT / PROCTOR / QUALITY_SUPERVISOR / STATION_ADMIN
         */
        private String code;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
