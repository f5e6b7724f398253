package com.pelvinia.rooshi.utils;

/**
 * Drops taps that come within 500 ms of the last accepted one, across the whole app.
 */
public class ClickUtil {

    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;
    private static long lastDoubleClickTime;

    public static synchronized boolean onClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    // Its own clock: FilterLayout asks it right after onClick() for the same tap.
    public static synchronized boolean isDoubleClickAllowed() {
        long now = System.currentTimeMillis();
        if (now - lastDoubleClickTime < MIN_INTERVAL) {
            return false;
        }
        lastDoubleClickTime = now;
        return true;
    }
}
