/*
 * Holds the response listing exam rooms, each with its id, name, student count, start and end date
 * strings, address and period.
 */
package com.evvonix.lnt_skillappraisal_android.bean.QualitySupervisor;

import java.io.Serializable;
import java.util.List;

/**
 * 考场列表 (skill-appraisal/room/list)
 */
public class CheckExamRoomBean {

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
     * Serializable, so a selected room can be passed to the next screen as an Intent extra.
     */
    public static class DataBean implements Serializable {

        private String examRoomId;
        private String name;
        private int studentNumber;
        private String startDate;
        private String endDate;
        private String address;
        /**
         * A primitive int, read as 0 when absent; its unit is not stated here.
         */
        private int period;

        public String getExamRoomId() {
            return examRoomId;
        }

        public String getName() {
            return name;
        }

        public int getStudentNumber() {
            return studentNumber;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getAddress() {
            return address;
        }

        public int getPeriod() {
            return period;
        }
    }
}
