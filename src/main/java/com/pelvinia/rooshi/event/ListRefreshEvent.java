package com.pelvinia.rooshi.event;

/**
 * 列表刷新事件
 */

public class ListRefreshEvent {
}
