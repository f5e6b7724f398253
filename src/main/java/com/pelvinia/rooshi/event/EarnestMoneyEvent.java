package com.pelvinia.rooshi.event;

/**
 * 支付定金成功
 */

public class EarnestMoneyEvent {
}
