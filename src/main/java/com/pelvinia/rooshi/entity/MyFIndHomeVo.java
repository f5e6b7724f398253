package com.pelvinia.rooshi.entity;

/**
 * 我找房 房屋数据封装
 */

public class MyFIndHomeVo {
}
