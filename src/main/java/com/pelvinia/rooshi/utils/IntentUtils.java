/*
 * Collects intent helpers: opening this app's system settings page, starting an activity with an
 * optional Bundle, and placing a phone call. Before dialing, callPhone checks its input, shows a
 * confirmation dialog and runs the dial intent only from the permission callback.
 */
package com.pelvinia.rooshi.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.dialog.CallPhoneDialog;

public class IntentUtils extends AbstractTagHolder {

    public static void openAppSettings(Context context) {
        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // The new-task flag lets a non-Activity context start the settings screen.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(localIntent);
    }

    public static void startActivity(Context context, Class<?> cls) {
        IntentUtils.startActivityWithExtras(context, cls, null);
    }

    public static void startActivityWithExtras(Context context, Class<?> cls, Bundle b) {
        Intent i = new Intent(context, cls);
        // Extras travel under the key "BUNDLE", so the started activity must read them with that
        // key.
        if (b != null)
            i.putExtra("BUNDLE", b);
        context.startActivity(i);
    }

    @SuppressLint("MissingPermission")
    public static void callPhone(FragmentActivity activity, String name, String phone) {
        if (StringUtils2.isEmpty(name)) {
            ToastUtils.showToast("姓名不能为空");
            return;
        }
        if (StringUtils2.isEmpty(phone)) {
            ToastUtils.showToast("没有电话号码");
            return;
        }

        //拨号前，二次确认联系人姓名和电话号码
        Bundle b = new Bundle();
        b.putString("name", name);
        b.putString("phone", phone);
        CallPhoneDialog.newInstance(CallPhoneDialog.class ,b)
                .showWithListener(activity.getSupportFragmentManager(), "callPhoneDialog", new CallPhoneDialog.ClickListener() {
                    @Override
                    public void onClick(View v, String dialPhone) {
                        // Dials the number handed back by the dialog, which may differ from the
                        // phone argument.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + dialPhone));
                        BaseActivity base = (BaseActivity) activity;
                        // initRxPermission runs before requestPermission. The call intent starts
                        // only inside the permission callback.
                        base.initRxPermission();
                        base.requestPermission(3, permission -> activity.startActivity(intent));
                    }
                });
    }
}
