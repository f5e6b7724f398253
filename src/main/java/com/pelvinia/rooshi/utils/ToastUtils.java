/*
 * Shows toasts, either with an explicit context or with the application context stored by init.
 * Every overload ends in one of the two Toast.makeText calls.
 */
package com.pelvinia.rooshi.utils;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /** Used by the toasts without a context argument; init must run first (RooShiApplication.onCreate). */
    private static Context context;

    /**
     * Stores the Application, not an activity, so the static field does not hold on to a screen.
     */
    public static void init(Application application) {
        context = application;
    }

    /**
     * Uses the stored context; it relies on init having run earlier.
     */
    public static void show(String msg) {
        show(context, msg);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showSuccess(String msg) {
        show(msg);
    }

    /**
     * Short duration; showToast, showMessage, showTip, showError and showSuccess all end here and
     * differ only in name.
     */
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        show(context, msg);
    }

    public static void showTip(Context context, String msg) {
        show(context, msg);
    }

    public static void showError(Context context, String msg) {
        show(context, msg);
    }

    /**
     * The only overload that uses the long duration.
     */
    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
