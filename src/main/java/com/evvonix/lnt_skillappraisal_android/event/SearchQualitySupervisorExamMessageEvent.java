/*
 * Event object carrying a single String payload, exposed as a public field and through getMessage.
 */
package com.evvonix.lnt_skillappraisal_android.event;

public class SearchQualitySupervisorExamMessageEvent {
    public String message;

    public SearchQualitySupervisorExamMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
