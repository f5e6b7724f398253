package com.pelvinia.rooshi.utils;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard through the view's InputMethodManager.
 */
public class KeyboardUtils {
    public static void hideSoftInput(View view){
        InputMethodManager imm = ((InputMethodManager)view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE));
        // Hides only when the input method reports itself active, using the application window
        // token of the view.
        if(imm.isActive()){
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(),0);
        }
    }

    public static boolean isSoftInputActive(EditText editText){
        InputMethodManager imm = ((InputMethodManager)editText.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE));
        // The no-argument isActive reports on the input method as a whole, so the EditText only
        // serves to reach the service.
        return imm.isActive();
    }

    public static void showSoftInput2(View view){
        InputMethodManager imm = ((InputMethodManager)view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE));
        // SHOW_FORCED requests the keyboard even though the user did not explicitly ask for it.
        imm.showSoftInput(view,InputMethodManager.SHOW_FORCED);
    }
}
