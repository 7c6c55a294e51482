/*
 * Event object carrying one Integer payload, which may be null, through a public field and
 * getMessage.
 */
package com.evvonix.lnt_skillappraisal_android.event;

public class ScanResultMessageEvent {
    public Integer message;

    public ScanResultMessageEvent(Integer message) {
        this.message = message;
    }

    public Integer getMessage() {
        return message;
    }
}
