package com.pelvinia.rooshi.event;

/**
 * 对比清单变化事件
 */

public class ComparisonChangedEvent {
}
