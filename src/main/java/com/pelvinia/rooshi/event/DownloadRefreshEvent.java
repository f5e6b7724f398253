package com.pelvinia.rooshi.event;

/**
 * 下载刷新事件
 */

public class DownloadRefreshEvent {
}
