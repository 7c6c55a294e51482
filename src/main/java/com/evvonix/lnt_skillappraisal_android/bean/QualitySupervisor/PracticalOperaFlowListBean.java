/*
 * Describes one practical-operation exam with its flow progress: the outer object holds a result
 * code and message, its DataBean holds the exam's identity, dates, counts, address and creator,
 * and an OperationFlowBean inside DataBean holds the flow record as int fields. Reaching a flow
 * value means walking getData, then getOperationFlow, then a getter such as getExamStart, and
 * either of the first two returns null if never set. All three classes implement Serializable, yet
 * a non-serializable value put into one of the Object fields makes serialization fail at run time.
 */
package com.evvonix.lnt_skillappraisal_android.bean.QualitySupervisor;

import java.io.Serializable;

public class PracticalOperaFlowListBean implements Serializable {

    /**
     * Set through setData; getData returns the same DataBean reference, so changes made through it
     * are visible to every holder of this bean.
     */
    private DataBean data;
    /**
     * A primitive int reads 0 when never set, so 0 cannot be told apart from an absent code.
     */
    private int resp_code;
    private String resp_msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getResp_code() {
        return resp_code;
    }

    public void setResp_code(int resp_code) {
        this.resp_code = resp_code;
    }

    public String getResp_msg() {
        return resp_msg;
    }

    public void setResp_msg(String resp_msg) {
        this.resp_msg = resp_msg;
    }

    /**
     * Has the same nineteen fields as ProcessMonitorTheoryListBean.DataBean in the same order; the
     * two differ only in which flow field is typed, theoryFlow being Object here and operationFlow
     * being an OperationFlowBean.
     */
    public static class DataBean implements Serializable {

        private String examId;
        private String code;
        private String name;
        private String startDate;
        private String endDate;
        /**
         * studentNumber, paperNumber and examRoomNumber are int and read 0 when unset, while the
         * Object counterparts next to them read null.
         */
        private int studentNumber;
        /**
         * referenceNumber, applyForPaperNumber, status and pointSpread are Object, so they keep
         * null when unset and any value when assigned, and readers must check the runtime type
         * before casting.
         */
        private Object referenceNumber;
        private int paperNumber;
        private Object applyForPaperNumber;
        private int examRoomNumber;
        private String address;
        private String createByFullName;
        private String createDate;
        /**
         * timeStatus is a String while status is an untyped Object; the bean does not relate the
         * two.
         */
        private String timeStatus;
        private Object status;
        private Object pointSpread;
        private int type;
        /**
         * Untyped here, so any assigned value is kept as is; the typed theory-flow record is
         * ProcessMonitorTheoryListBean.DataBean.TheoryFlowBean.
         */
        private Object theoryFlow;
        private OperationFlowBean operationFlow;

        public String getExamId() {
            return examId;
        }

        public void setExamId(String examId) {
            this.examId = examId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getStudentNumber() {
            return studentNumber;
        }

        public void setStudentNumber(int studentNumber) {
            this.studentNumber = studentNumber;
        }

        public Object getReferenceNumber() {
            return referenceNumber;
        }

        public void setReferenceNumber(Object referenceNumber) {
            this.referenceNumber = referenceNumber;
        }

        public int getPaperNumber() {
            return paperNumber;
        }

        public void setPaperNumber(int paperNumber) {
            this.paperNumber = paperNumber;
        }

        public Object getApplyForPaperNumber() {
            return applyForPaperNumber;
        }

        public void setApplyForPaperNumber(Object applyForPaperNumber) {
            this.applyForPaperNumber = applyForPaperNumber;
        }

        public int getExamRoomNumber() {
            return examRoomNumber;
        }

        public void setExamRoomNumber(int examRoomNumber) {
            this.examRoomNumber = examRoomNumber;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCreateByFullName() {
            return createByFullName;
        }

        public void setCreateByFullName(String createByFullName) {
            this.createByFullName = createByFullName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getTimeStatus() {
            return timeStatus;
        }

        public void setTimeStatus(String timeStatus) {
            this.timeStatus = timeStatus;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getPointSpread() {
            return pointSpread;
        }

        public void setPointSpread(Object pointSpread) {
            this.pointSpread = pointSpread;
        }

        public int getType() {
            return type;
        }

        /**
         * A plain int with no check against which flow field is filled, so it cannot be relied on
         * alone to know whether operationFlow is non-null.
         */
        public void setType(int type) {
            this.type = type;
        }

        public Object getTheoryFlow() {
            return theoryFlow;
        }

        public void setTheoryFlow(Object theoryFlow) {
            this.theoryFlow = theoryFlow;
        }

        public OperationFlowBean getOperationFlow() {
            return operationFlow;
        }

        public void setOperationFlow(OperationFlowBean operationFlow) {
            this.operationFlow = operationFlow;
        }

        /**
         * Must implement Serializable because DataBean holds it in a field and DataBean is
         * Serializable; without it, serializing a bean whose operationFlow is set throws
         * NotSerializableException.
         */
        public static class OperationFlowBean implements Serializable{

            /**
             * An int identifier for this flow record; the String examId below is held
             * independently of DataBean.examId, and nothing keeps the two in step.
             */
            private int skillOperationExamFlowId;
            private String examId;
            /**
             * Eight int step fields from createExam to exportAchievement follow; their setters
             * accept any int with no range check, and each reads 0 until set.
             */
            private int createExam;
            private int importStudent;
            private int createExamRoom;
            private int examStart;
            private int examEnd;
            private int totalAchievement;
            private int distributeWeight;
            private int exportAchievement;

            public int getSkillOperationExamFlowId() {
                return skillOperationExamFlowId;
            }

            public void setSkillOperationExamFlowId(int skillOperationExamFlowId) {
                this.skillOperationExamFlowId = skillOperationExamFlowId;
            }

            public String getExamId() {
                return examId;
            }

            public void setExamId(String examId) {
                this.examId = examId;
            }

            public int getCreateExam() {
                return createExam;
            }

            public void setCreateExam(int createExam) {
                this.createExam = createExam;
            }

            public int getImportStudent() {
                return importStudent;
            }

            public void setImportStudent(int importStudent) {
                this.importStudent = importStudent;
            }

            public int getCreateExamRoom() {
                return createExamRoom;
            }

            public void setCreateExamRoom(int createExamRoom) {
                this.createExamRoom = createExamRoom;
            }

            public int getExamStart() {
                return examStart;
            }

            public void setExamStart(int examStart) {
                this.examStart = examStart;
            }

            public int getExamEnd() {
                return examEnd;
            }

            public void setExamEnd(int examEnd) {
                this.examEnd = examEnd;
            }

            public int getTotalAchievement() {
                return totalAchievement;
            }

            public void setTotalAchievement(int totalAchievement) {
                this.totalAchievement = totalAchievement;
            }

            public int getDistributeWeight() {
                return distributeWeight;
            }

            public void setDistributeWeight(int distributeWeight) {
                this.distributeWeight = distributeWeight;
            }

            public int getExportAchievement() {
                return exportAchievement;
            }

            public void setExportAchievement(int exportAchievement) {
                this.exportAchievement = exportAchievement;
            }
        }
    }
}
