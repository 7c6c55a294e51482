/*
 * Event object carrying one String payload through both a public field and getMessage.
 */
package com.evvonix.lnt_skillappraisal_android.event;

public class MessageEvent {
    public String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
