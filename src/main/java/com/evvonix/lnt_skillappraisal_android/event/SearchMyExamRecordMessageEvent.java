/*
 * Event object carrying one String payload, read through a public field or getMessage.
 */
package com.evvonix.lnt_skillappraisal_android.event;

public class SearchMyExamRecordMessageEvent {
    public String message;

    public SearchMyExamRecordMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
