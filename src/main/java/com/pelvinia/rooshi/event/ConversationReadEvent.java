package com.pelvinia.rooshi.event;

/**
 * 消息未读数刷新
 */

public class ConversationReadEvent {

}
