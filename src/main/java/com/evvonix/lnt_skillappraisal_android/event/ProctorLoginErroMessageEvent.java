/*
 * Event object carrying a String message, exposed both as a public field and through getMessage.
 */
package com.evvonix.lnt_skillappraisal_android.event;

public class ProctorLoginErroMessageEvent {
    public String message;

    public ProctorLoginErroMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
