/*
 * Event object carrying one primitive int payload through a public field and getMessage.
 */
package com.evvonix.lnt_skillappraisal_android.event;

public class QualityRmDocumMessageEvent {
    public int message;

    public QualityRmDocumMessageEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
