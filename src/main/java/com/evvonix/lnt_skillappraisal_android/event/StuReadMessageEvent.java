/*
 * Event object carrying one String payload through a public field and getMessage.
 */
package com.evvonix.lnt_skillappraisal_android.event;

public class StuReadMessageEvent {
    public String message;

    public StuReadMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
