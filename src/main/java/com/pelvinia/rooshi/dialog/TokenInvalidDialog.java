/*
 * Dialog whose single button ends the signed-in session. It deletes the stored user info, resets
 * the Retrofit instance, blanks the saved account and password, pauses push, posts EventMessage(2)
 * and then logs out of the chat client. The logout's callback opens LoginActivity on success or
 * toasts the error, and in both cases it dismisses the dialog and calls
 * TokenInvalidDialogUtil.dismissDialog. Tearing down the view calls that util method as well.
 */
package com.pelvinia.rooshi.dialog;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.luck.picture.lib.tools.ScreenUtils;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.dialog.BaseDialog;
import com.pelvinia.rooshi.event.EventMessage;
import com.pelvinia.rooshi.httprequest.RetrofitUtil;
import com.pelvinia.rooshi.modules.login.activity.LoginActivity;
import com.pelvinia.rooshi.utils.SharedPrefs;
import com.pelvinia.rooshi.utils.ToastUtils;
import com.pelvinia.rooshi.utils.TokenInvalidDialogUtil;
import com.pelvinia.rooshi.utils.im.ImUtils;

import org.greenrobot.eventbus.EventBus;

public class TokenInvalidDialog extends BaseDialog {

    @Override
    protected int getAnimationStyle() {
        return 0;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_tokeninvalid;
    }

    @Override
    public void initView() {
        //初始化返回键监听
        initBackPress();
    }

    @Override
    public void onDestroyView() {
        // Runs on every view teardown, including the one caused by dismiss in the logout
        // callbacks, so the util may be called twice for one close.
        TokenInvalidDialogUtil.dismissDialog();
        super.onDestroyView();
    }

    //设置窗体属性
    @Override
    protected void setWindowProperty() {
        super.setWindowProperty();
        Window window = getDialog().getWindow();
        //定位到窗体的正中间
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // On a 1080-pixel-wide screen the dialog is 756 pixels wide.
        lp.width = (int) (0.7 * ScreenUtils.getScreenWidth(mActivity));     //对话框宽度是屏幕的0.7倍
        window.setAttributes(lp);
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked(View view) {
        // mContext is replaced with the button's context before clearing, and every later step,
        // including the logout callbacks, uses it.
        mContext = view.getContext();
        clearUserSession();
    }

    // 清除用户登录信息
    private void clearUserSession() {
        // Local state is cleared before the chat logout starts, so it is gone even if that logout
        // then fails.
        SharedPrefs.getInstance(mContext).remove("user_info");
        // 重置Retrofit对象
        RetrofitUtil.resetRetrofit();
        SharedPrefs.getInstance(mContext).putString("account", "");
        SharedPrefs.getInstance(mContext).putString("password", "");
        //暂停推送
        JPushInterface.onPause(mContext);
        //发送退出登录事件
        EventBus.getDefault().post(new EventMessage(2));
        //退出聊天账号
        logoutChat();
    }

    private void logoutChat() {
        //退出聊天登录
        EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.i("imdev", "logout success");
                // The login screen opens only on a successful logout. On error, the user sees the
                // toast and the dialog closes.
                LoginActivity.start(mContext, 2);
                EMClient.getInstance().removeConnectionListener(ImUtils.getInstance().connectionListener);
                dismiss();
                TokenInvalidDialogUtil.dismissDialog();
            }

            @Override
            public void onError(int i, String s) {
                ToastUtils.showToast(mContext, s);
                dismiss();
                TokenInvalidDialogUtil.dismissDialog();
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }
}
