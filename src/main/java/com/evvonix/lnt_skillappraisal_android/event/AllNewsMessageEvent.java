/*
 * Holds one mutable text message to pass around as an event object.
 */
package com.evvonix.lnt_skillappraisal_android.event;

public class AllNewsMessageEvent {
    public String message;

    public AllNewsMessageEvent(String message) {
        this.message = message;
    }
}
