/*
 * Event holding one int code. TokenInvalidDialog posts code 2 when it ends the session.
 */
package com.pelvinia.rooshi.event;

/**
 * 事件传递
 *
 */
public class EventMessage {
    public int code = 0;


    public EventMessage(int code) {
        this.code = code;
    }
}
