/*
 * Event object carrying one Integer payload, which may be null, through both a public field and
 * getMessage.
 */
package com.evvonix.lnt_skillappraisal_android.event;

public class CountDownMessageEvent {
    public Integer message;

    public CountDownMessageEvent(Integer message) {
        this.message = message;
    }

    public Integer getMessage() {
        return message;
    }
}
