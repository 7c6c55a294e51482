/*
 * Event object pairing a String message with an int type code, both public fields that are also
 * read through getters.
 */
package com.evvonix.lnt_skillappraisal_android.event;

public class SubmitExamQuestionIdMessageEvent {
    public String message;
    public int type;

    public SubmitExamQuestionIdMessageEvent(String message, int type) {
        this.message = message;
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }
}
