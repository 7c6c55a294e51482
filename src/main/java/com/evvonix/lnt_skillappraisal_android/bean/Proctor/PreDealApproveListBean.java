/*
 * Holds the response for the list of re-entry requests. Each record carries requester and exam
 * details, a numeric status and a delay in minutes, read through getters only.
 */
package com.evvonix.lnt_skillappraisal_android.bean.Proctor;

import java.util.List;

/**
 * 重新进入考场申请列表 (skill-appraisal/approval/list)
 */
public class PreDealApproveListBean {

    /**
     * Stays null unless the response provides it.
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
     * Not Serializable, unlike several other list records, so it cannot go into an Intent extra as
     * it stands.
     */
    public static class DataBean {

        private String approvalId;
        private String createByFullName;
        private String code;
        private String name;
        private String createDate;
        private String phone;
        private String admissionNumber;
        /**
         * 1 已同意，2 已拒绝
         */
        private int status;
        /**
         * 延迟交卷时间（分钟）
         */
        private int delayTime;

        public String getApprovalId() {
            return approvalId;
        }

        public String getCreateByFullName() {
            return createByFullName;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getPhone() {
            return phone;
        }

        public String getAdmissionNumber() {
            return admissionNumber;
        }

        public int getStatus() {
            return status;
        }

        public int getDelayTime() {
            return delayTime;
        }
    }
}
