/*
 * Describes one theory exam with its flow progress in three nested Serializable levels: a result
 * code and message, a DataBean with the exam's identity, dates, counts, address and creator, and a
 * TheoryFlowBean inside DataBean whose int fields cover the flow record from createExam to
 * exportAchievement. Callers reach a flow value through getData, getTheoryFlow and one of the flow
 * getters, checking each of the first two for null. The shape matches PracticalOperaFlowListBean,
 * except that theoryFlow is typed and operationFlow is left as Object, and the theory flow carries
 * more step fields.
 */
package com.evvonix.lnt_skillappraisal_android.bean.QualitySupervisor;

import java.io.Serializable;

public class ProcessMonitorTheoryListBean implements Serializable {

    /**
     * Stored and returned by reference with no copy, so a DataBean fetched through getData and
     * then edited changes this response as well.
     */
    private DataBean data;
    /**
     * Unset, this primitive reads 0, the same as a code of 0 actually received.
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
     * The nested DataBean must be Serializable as well; otherwise Java serialization of a response
     * whose data is set throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String examId;
        private String code;
        private String name;
        private String startDate;
        private String endDate;
        private int studentNumber;
        /**
         * Left as Object like applyForPaperNumber, status and pointSpread: any assigned value is
         * stored, a never-set field reads null, and a reader needs an instanceof check before
         * casting, for example to Integer or String.
         */
        private Object referenceNumber;
        /**
         * paperNumber is the int sibling of applyForPaperNumber; when unset it reads 0, while
         * applyForPaperNumber reads null.
         */
        private int paperNumber;
        private Object applyForPaperNumber;
        private int examRoomNumber;
        private String address;
        private String createByFullName;
        /**
         * Dates such as startDate, endDate and createDate are kept as raw Strings with no parsing
         * or ordering check, so an endDate earlier than startDate is accepted.
         */
        private String createDate;
        private String timeStatus;
        private Object status;
        private Object pointSpread;
        /**
         * An int reading 0 when unset; the bean never checks it against which of theoryFlow and
         * operationFlow is filled.
         */
        private int type;
        private TheoryFlowBean theoryFlow;
        /**
         * Untyped here; the typed operation-flow record is
         * PracticalOperaFlowListBean.DataBean.OperationFlowBean.
         */
        private Object operationFlow;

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

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns null until setTheoryFlow is called, so getData().getTheoryFlow().getExamStart()
         * throws NullPointerException on a response with no flow record.
         */
        public TheoryFlowBean getTheoryFlow() {
            return theoryFlow;
        }

        public void setTheoryFlow(TheoryFlowBean theoryFlow) {
            this.theoryFlow = theoryFlow;
        }

        public Object getOperationFlow() {
            return operationFlow;
        }

        public void setOperationFlow(Object operationFlow) {
            this.operationFlow = operationFlow;
        }

        /**
         * Twelve int step fields run from createExam to exportAchievement, against eight in
         * OperationFlowBean; only createExam, importStudent, createExamRoom, examStart, examEnd
         * and exportAchievement occur in both.
         */
        public static class TheoryFlowBean implements Serializable{

            /**
             * Int identifier of the flow record itself; no link is checked between it and the
             * String examId below, which is stored independently of DataBean.examId.
             */
            private int skillTheoryExamFlowId;
            private String examId;
            /**
             * Each step field accepts any int through its setter with no range or order check, so
             * examEnd can be set while examStart is still 0.
             */
            private int createExam;
            private int importStudent;
            private int applyForPaper;
            /**
             * applyForPaperPass sits right after applyForPaper but is an independent int; setting
             * one does not touch the other.
             */
            private int applyForPaperPass;
            private int distributePaper;
            private int createExamRoom;
            private int examStart;
            private int examEnd;
            /**
             * The three fields from applyForRevaluation to reviewCenter have no counterpart in
             * OperationFlowBean.
             */
            private int applyForRevaluation;
            private int reviewRevaluation;
            private int reviewCenter;
            /**
             * Last step field; like the rest, it reads 0 in a TheoryFlowBean built with the
             * no-argument constructor and never set.
             */
            private int exportAchievement;

            public int getSkillTheoryExamFlowId() {
                return skillTheoryExamFlowId;
            }

            public void setSkillTheoryExamFlowId(int skillTheoryExamFlowId) {
                this.skillTheoryExamFlowId = skillTheoryExamFlowId;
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

            public int getApplyForPaper() {
                return applyForPaper;
            }

            public void setApplyForPaper(int applyForPaper) {
                this.applyForPaper = applyForPaper;
            }

            public int getApplyForPaperPass() {
                return applyForPaperPass;
            }

            public void setApplyForPaperPass(int applyForPaperPass) {
                this.applyForPaperPass = applyForPaperPass;
            }

            public int getDistributePaper() {
                return distributePaper;
            }

            public void setDistributePaper(int distributePaper) {
                this.distributePaper = distributePaper;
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

            public int getApplyForRevaluation() {
                return applyForRevaluation;
            }

            public void setApplyForRevaluation(int applyForRevaluation) {
                this.applyForRevaluation = applyForRevaluation;
            }

            public int getReviewRevaluation() {
                return reviewRevaluation;
            }

            public void setReviewRevaluation(int reviewRevaluation) {
                this.reviewRevaluation = reviewRevaluation;
            }

            public int getReviewCenter() {
                return reviewCenter;
            }

            public void setReviewCenter(int reviewCenter) {
                this.reviewCenter = reviewCenter;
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
