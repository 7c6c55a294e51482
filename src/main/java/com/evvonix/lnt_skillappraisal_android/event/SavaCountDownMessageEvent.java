/*
 * Event object carrying one Integer payload, which may be null, through a public field and
 * getMessage.
 */
package com.evvonix.lnt_skillappraisal_android.event;

public class SavaCountDownMessageEvent {
    public Integer message;

    public SavaCountDownMessageEvent(Integer message) {
        this.message = message;
    }

    public Integer getMessage() {
        return message;
    }
}
