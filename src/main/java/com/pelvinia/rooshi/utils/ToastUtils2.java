package com.pelvinia.rooshi.utils;

import android.app.Application;
import android.content.Context;

/**
 * Toasts without a context argument; init must run first (RooShiApplication.onCreate).
 */
public class ToastUtils2 {

    private static Context context;

    public static void init(Application application) {
        context = application;
    }

    public static void show(String msg) {
        ToastUtils.show(context, msg);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showSuccess(String msg) {
        show(msg);
    }
}
