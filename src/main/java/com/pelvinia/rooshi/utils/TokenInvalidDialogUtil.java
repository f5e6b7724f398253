package com.pelvinia.rooshi.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.pelvinia.rooshi.base.BaseAppManager;
import com.pelvinia.rooshi.dialog.TokenInvalidDialog;

/**
 * Shows the "login expired" dialog at most once at a time; the dialog calls dismissDialog when
 * it goes away.
 */
public class TokenInvalidDialogUtil {

    private static TokenInvalidDialog dialog;

    // A context that is not an activity shows the dialog over the top activity.
    public static void showDialog(Context context) {
        if (dialog != null) {
            return;
        }
        Activity activity = context instanceof Activity ? (Activity) context
                : BaseAppManager.getInstance().currentActivity();
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        dialog = new TokenInvalidDialog();
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "TokenInvalidDialog");
    }

    public static void dismissDialog() {
        dialog = null;
    }
}
