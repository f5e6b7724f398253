/*
 * Centered yes/no dialog built from the dialog_is_ok layout. The go button calls the caller's
 * OnClearHistoryConfirmListener and then closes, while cancel only closes. The listener is set
 * only by showWithListener, and taps reach onViewClicked through the ButterKnife binding.
 */
package com.pelvinia.rooshi.dialog;

import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.dialog.BaseDialog;

public class ClearHisDialog extends BaseDialog {

    @BindView(R.id.tv_call_name)
    TextView tv_call_name;
    @BindView(R.id.tv_call_cancel)
    TextView tv_call_cancel;
    @BindView(R.id.tv_call_go)
    TextView tv_call_go;


    private OnClearHistoryConfirmListener listener;

    /**
     * The listener must be supplied here before the go button is tapped, since onViewClicked calls
     * it without a null check.
     */
    public void showWithListener(FragmentManager fragmentManager, String tag,OnClearHistoryConfirmListener listener) {
        super.show(fragmentManager, tag);
        this.listener = listener;
    }

    @Override
    protected int getAnimationStyle() {

        return 0;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_is_ok;
    }

    @Override
    public void initView() {
        getArguments();

        //初始化返回键监听
        initBackPress();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.tv_call_cancel, R.id.tv_call_go})
    public void onViewClicked(View view) {
        // The go case has no break: it falls through into the cancel case, so both paths share the
        // single dismiss call.
        switch (view.getId()) {
            case R.id.tv_call_go:
                listener.onClick(view);
                //确认后同样关闭弹框
            case R.id.tv_call_cancel:
                dismiss();//将弹框关闭掉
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
        // Middle of the screen, with the width taken from the layout's wrap-content size.
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    public interface OnClearHistoryConfirmListener {
        void onClick(View view);
    }

}
