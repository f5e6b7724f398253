package com.pelvinia.rooshi.event;

/**
 * 未读消息个数改变
 */

public class MessageReadEvent {
}
