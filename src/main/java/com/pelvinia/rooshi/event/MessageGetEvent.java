/*
 * Event pairing an unread-message count with a list of chat messages.
 */
package com.pelvinia.rooshi.event;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 注释:获取消息事件
 *
 */

public class MessageGetEvent {
    private int unreadCount = 0;
    private List<EMMessage> messages;

    public MessageGetEvent(int unreadCount, List<EMMessage> messages) {
        this.unreadCount = unreadCount;
        // The list reference is stored and returned as given, not copied.
        this.messages = messages;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public List<EMMessage> getMessages() {
        return messages;
    }
}
