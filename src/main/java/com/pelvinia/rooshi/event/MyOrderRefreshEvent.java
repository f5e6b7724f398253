package com.pelvinia.rooshi.event;

/**
 * 我的订单刷新事件
 */

public class MyOrderRefreshEvent {

}
