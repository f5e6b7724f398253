package com.pelvinia.rooshi.event;

/**
 * 密码设置事件
 */

public class PasswordSetEvent {
}
