/*
 * Immutable event carrying a single text string fixed at construction.
 */
package com.pelvinia.rooshi.event;

/**
 * 支付结果
 *
 */

public class PayResultEvent {
    public final String text;

    public PayResultEvent(String text) {
        this.text = text;
    }
}
