/*
 * Dialog explaining a needed permission, with a message filled in by initView. Cancel closes it,
 * and submit closes it and then calls IntentUtils.openAppSettings. Taps pass ClickUtil.onClick
 * first, and the window is centered at 90% of the screen width.
 */
package com.pelvinia.rooshi.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.ScreenUtils;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.dialog.BaseDialog;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.IntentUtils;

/**
 * 权限提示弹框
 */
public class PermissionDialog extends BaseDialog {
    @BindView(R.id.tv_permissionMessage)
    TextView mTvPermissionMessage;
    @BindView(R.id.tv_permissionCancel)
    TextView mTvPermissionCancel;
    @BindView(R.id.tv_permissionSubmit)
    TextView mTvPermissionSubmit;

    @Override
    protected int getAnimationStyle() {
        return 0;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_permission;
    }

    @Override
    public void initView() {
        String packageName = getResources().getString(R.string.app_name);
        Bundle arguments = getArguments();
        // The message is read under the key equal to this class's simple name, so callers must
        // store it under "PermissionDialog". If checkObject rejects the arguments, an empty string
        // is used.
        String permissionMessage = checkObject(arguments) ? "" : arguments.getString(getClass().getSimpleName());
        // The format string receives the app name twice, with the permission message between them.
        mTvPermissionMessage.setText(String.format(getResources().getString(R.string.permission_content), packageName, permissionMessage, packageName));
    }

    @OnClick({R.id.tv_permissionCancel, R.id.tv_permissionSubmit})
    public void onClick(View v) {
        // A false result from ClickUtil.onClick ignores the tap entirely, on top of the binding's
        // own debouncing.
        if (!ClickUtil.onClick()) {
            return;
        }
        if (v.getId() == R.id.tv_permissionCancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_permissionSubmit) {
            dismiss();
            IntentUtils.openAppSettings(mContext);
        }
    }


    @Override
    protected void setWindowProperty() {
        super.setWindowProperty();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // On a 1080-pixel-wide screen this gives 972 pixels, and the cast drops any fraction.
        layoutParams.width = (int) (0.9 * ScreenUtils.getScreenWidth(mActivity));     //对话框宽度是屏幕的0.9倍
        window.setAttributes(layoutParams);
    }
}
