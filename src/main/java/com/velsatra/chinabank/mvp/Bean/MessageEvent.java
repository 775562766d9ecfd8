/*
 * Value object with an int code, an optional tag and a message text, set once through a
 * constructor and never changed afterwards.
 */
package com.velsatra.chinabank.mvp.Bean;

/**
 * EventBus 消息
 */
public class MessageEvent {
    private int code;
    private String tag;
    private String message;

    /**
     * This form leaves tag null; use the three-argument form when a tag is needed.
     */
    public MessageEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public MessageEvent(int code, String tag, String message) {
        this.code = code;
        this.tag = tag;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
