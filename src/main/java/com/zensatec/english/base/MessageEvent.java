/*
 * Immutable EventBus payload made of a message key and an optional data string; the one-argument
 * constructor leaves data null.
 */
package com.zensatec.english.base;

/**
 * EventBus 消息
 */
public class MessageEvent {
    private final String message;
    private final String data;

    public MessageEvent(String message) {
        this(message, null);
    }

    public MessageEvent(String message, String data) {
        this.message = message;
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
