package com.pelvinia.rooshi.utils;

import android.util.Log;

/**
 * Thin wrappers over android.util.Log. Only the logError pair is gated by a flag.
 */
public class LogUtils extends AbstractTagHolder {
    /**
     * Defaults to false, and while it stays false, logError and logErrorWithTag write nothing.
     */
    private static boolean debugEnabled;

    public static void logError(String msg) {
        logErrorWithTag(tag, msg);
    }

    /**
     * Any exception thrown by Log.e is caught and printed, so the caller never sees it.
     */
    public static void logErrorWithTag(String tag, String msg) {
        if (debugEnabled) {
            try {
                Log.e(tag, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
