package com.pelvinia.rooshi.event;

/**
 * 注释:接收消息事件
 *
 */
public class MessageReceiveEvent {
}
