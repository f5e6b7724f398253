package com.pelvinia.rooshi.utils;

/**
 * Drops taps that come within 500 ms of the last accepted one, across the whole app.
 */
public class ClickUtil {

    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime, lastOpenTime;

    public static synchronized boolean onClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** The same guard on its own clock, so it can follow onClick for the same tap. */
    public static synchronized boolean isDoubleClickAllowed() {
        long now = System.currentTimeMillis();
        if (now - lastOpenTime < MIN_INTERVAL) {
            return false;
        }
        lastOpenTime = now;
        return true;
    }
}
