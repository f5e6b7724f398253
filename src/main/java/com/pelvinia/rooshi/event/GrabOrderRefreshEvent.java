package com.pelvinia.rooshi.event;

/**
 * 订单列表刷新事件
 */

public class GrabOrderRefreshEvent {
}
