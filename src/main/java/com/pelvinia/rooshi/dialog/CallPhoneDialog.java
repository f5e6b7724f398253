/*
 * Centered dialog that shows a name and a phone number read from its arguments under "name" and
 * "phone", and on the go button hands that number to the caller's ClickListener. Showing it calls
 * BaseActivity.hideFloat. Cancel calls showFloat again, while the go path dismisses without
 * calling it, and both buttons reach onViewClicked through the ButterKnife binding.
 */
package com.pelvinia.rooshi.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.base.dialog.BaseDialog;

/**
 * 打电话
 */
public class CallPhoneDialog extends BaseDialog {

    @BindView(R.id.tv_call_name)
    TextView tv_call_name;
    @BindView(R.id.tv_call_phone_num)
    TextView tv_call_phone_num;
    @BindView(R.id.tv_call_cancel)
    TextView tv_call_cancel;
    @BindView(R.id.tv_call_go)
    TextView tv_call_go;

    private ClickListener listener;

    public void showWithListener(FragmentManager fragmentManager, String tag,ClickListener listener) {
        super.show(fragmentManager, tag);
        // The listener is set only here, and onViewClicked calls it without a null check, so this
        // is the way the dialog has to be shown.
        this.listener = listener;
        //隐藏全局悬浮窗
        BaseActivity.hideFloat();
    }

    @Override
    protected int getAnimationStyle() {
        return 0;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_callphone;
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        // When checkObject reports the arguments unusable, both texts become empty strings instead
        // of being read from the bundle.
        String name = checkObject(arguments) ? "" : arguments.getString("name");
        String phone = checkObject(arguments) ? "" : arguments.getString("phone");
        tv_call_name.setText(name);

        tv_call_phone_num.setText(phone);

        //初始化返回键监听
        initBackPress();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.tv_call_cancel, R.id.tv_call_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_call_cancel:
                dismiss();//将弹框关闭掉
                ((BaseActivity) mActivity).showFloat();
                break;
            case R.id.tv_call_go:
                // The number passed on is read again from the arguments, not taken from
                // tv_call_phone_num.
                listener.onClick(view, checkObject(getArguments()) ? "" : getArguments().getString("phone"));
                dismiss();
                break;
        }
    }

    @Override
    protected void setWindowProperty() {
        super.setWindowProperty();
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.DialogOutAndInStyle);
        //定位到窗体的正中间
        WindowManager.LayoutParams lp = window.getAttributes();
        // Centered and wrap-content wide, so the layout's own size decides the dialog's width.
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    public interface ClickListener {
        void onClick(View view, String phoneNum);
    }

}
