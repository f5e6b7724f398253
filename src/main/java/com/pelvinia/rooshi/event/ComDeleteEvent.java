package com.pelvinia.rooshi.event;

/**
 * 删除评论
 */

public class ComDeleteEvent {
}
