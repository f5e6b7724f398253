package com.pelvinia.rooshi.event;

/**
 * 位置改变事件
 */

public class LocationChangeEvent {

}
