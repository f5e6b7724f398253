package com.pelvinia.rooshi.event;

public class JPushEvent {

    int type;

    public JPushEvent(int type) {
        this.type = type;
    }
}
