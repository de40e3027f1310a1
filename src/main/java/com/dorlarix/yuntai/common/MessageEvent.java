/*
 * Carries one string message, set at construction and read through getMsg.
 */
package com.dorlarix.yuntai.common;

/**
 * EventBus 消息
 */
public class MessageEvent {
    private String msg;

    public MessageEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
