/*
 * Event holding one int count, which stays 0 when the no-argument constructor is used.
 */
package com.pelvinia.rooshi.event;

/**
 * 首页跳转到哪一页
 *
 */

public class WhichPageEvent {
    int count = 0;

    public WhichPageEvent() {

    }

    public WhichPageEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
