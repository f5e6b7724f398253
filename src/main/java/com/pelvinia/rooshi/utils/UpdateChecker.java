/*
 * Fetches the newest version from ConfigApi on an IO thread and handles the result on the main
 * thread. It compares the returned version code with the installed one and either opens an update
 * dialog or, when asked, shows a toast. The dialog's download button opens the download URL with
 * ACTION_VIEW.
 */
package com.pelvinia.rooshi.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.pelvinia.rooshi.api.ConfigApi;
import com.pelvinia.rooshi.entity.VersionVo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the backend for the latest version and offers the download when its versioncode is above
 * the installed one.
 */
public class UpdateChecker {

    /**
     * Used for package info, dialogs, toasts and starting the download intent.
     */
    private final Activity activity;
    private final ConfigApi configApi;

    public UpdateChecker(Activity activity, ConfigApi configApi) {
        this.activity = activity;
        this.configApi = configApi;
    }

    // showNoUpdateTip: say "已是最新版本" (or the error) when there is nothing to offer.
    public void checkUpdate(boolean showNoUpdateTip) {
        // The subscription is not kept, so it is never disposed; the isFinishing checks in both
        // branches are what stop a closed activity from being touched.
        configApi.getNewVersionInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(version -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    // A strict comparison: backend 12 against installed 11 shows the dialog, while
                    // 11 against 11 does not.
                    if (version.getVersioncode() > installedVersionCode()) {
                        showUpdateDialog(version);
                    } else if (showNoUpdateTip) {
                        ToastUtils.showToast(activity, "已是最新版本");
                    }
                }, throwable -> {
                    // Errors stay silent unless the caller asked for tips.
                    if (showNoUpdateTip && !activity.isFinishing()) {
                        ToastUtils.showToast(activity, "检查更新失败");
                    }
                });
    }

    private int installedVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to 0, so any positive version code from the backend counts as newer.
            return 0;
        }
    }

    // A forced update (isforceupdate 1) can't be put off.
    private void showUpdateDialog(VersionVo version) {
        // Only exactly 1 forces the update; any other value gives an optional dialog.
        boolean forced = version.getIsforceupdate() == 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + StringUtils2.nullToEmpty(version.getVersionname()))
                .setMessage(version.getUpdatecontent())
                .setCancelable(!forced)
                .setPositiveButton("立即下载", (dialog, which) -> activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownloadurl()))));
        // A forced dialog gets no negative button and cannot be cancelled, so it cannot be closed.
        if (!forced) {
            builder.setNegativeButton("以后再说", null);
        }
        // The button can only be fetched after show(); before that, getButton returns null.
        AlertDialog updateDialog = builder.show();
        // A listener set through the builder closes the dialog on click; putting a new listener on
        // the shown button lets it open the download while the dialog stays up.
        if (forced) {
            updateDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> activity.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownloadurl()))));
        }
    }
}
