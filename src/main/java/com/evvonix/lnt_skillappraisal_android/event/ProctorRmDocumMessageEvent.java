/*
 * Event object carrying one primitive int payload through a public field and getMessage.
 */
package com.evvonix.lnt_skillappraisal_android.event;

public class ProctorRmDocumMessageEvent {
    public int message;

    public ProctorRmDocumMessageEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
