package com.pelvinia.rooshi.utils;

import android.util.Log;

public class LogUtils extends AbstractTagHolder {
    /**
     * Never set here, so it stays false and nothing is logged unless other code assigns it.
     */
    private static boolean debugEnabled;

    public static void logError(String msg) {
        logErrorWithTag(tag, msg);
    }

    public static void logErrorWithTag(String tag, String msg) {
        if (debugEnabled) {
            try {
                Log.e(tag, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
