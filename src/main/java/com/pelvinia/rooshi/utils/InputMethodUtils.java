/*
 * Shows or hides the soft keyboard for a given view through the system InputMethodManager.
 */
package com.pelvinia.rooshi.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtils {

    public static void showSoftInput(Context context, View view) {
        // The view takes focus first so that the keyboard has a target to type into.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the view's window token is used, so any view attached to the same window hides the
        // keyboard.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Identical to hideSoftInput.
     */
    public static void hideInputMethod(Context context, View view) {
        hideSoftInput(context, view);
    }
}
