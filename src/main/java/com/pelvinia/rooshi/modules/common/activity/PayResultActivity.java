/*
 * Shows the outcome of a payment using two static fields that startResult fills before launching,
 * so the activity reads no Intent extras. onCreate picks the success or failure wording and icon
 * from those fields. All click handlers are static method references that branch on resultType
 * alone, and the back key repeats that branch. A static resultShowing flag, set in startResult and
 * cleared in onDestroy, lets only one result page open at a time.
 */
package com.pelvinia.rooshi.modules.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.base.BaseAppManager;
import com.pelvinia.rooshi.event.WhichPageEvent;
import com.pelvinia.rooshi.main.MainActivity;
import com.pelvinia.rooshi.utils.ClickUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果界面
 */
public class PayResultActivity extends BaseActivity {
    /**
     * PayActivity passes 1 for success and 2 for failure. onCreate tests for 1, but the click
     * handlers test for exactly 2, so any other value shows failure wording yet navigates like a
     * success when clicked.
     */
    private static int resultType = 1;//1 支付成功，其它为支付失败
    /**
     * Any value other than 1 or 2 leaves the page as laid out, with the listeners still bound.
     */
    private static int payStatus = -1;//1 诚意金，2 定金
    private ImageView resultIcon;
    private Button refreshButton;
    private Button retryButton;
    private TextView resultTitleText;
    private TextView resultDetailText;

    @Override
    protected void init() {
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentViewWithDefaultTitle(R.layout.activity_pay_result, "支付结果");
        findViews();
        setupHeader();
        // Listeners are bound inside showPaySuccess or showPayFailed, or directly in the default case.
        switch (payStatus) {
            case 1:
                // Example: startResult(ctx, 2, 1) sets payStatus to 1 and resultType to 2, so this
                // branch falls to showPayFailed, which overwrites both texts.
                if (resultType==1){
                    resultTitleText.setText("支付成功");
                    resultDetailText.setText("请至\"我的诚意金\"中查看详情");
                    showPaySuccess();
                }else {
                    showPayFailed();
                }
                break;
            case 2:
                if (resultType==1){
                    resultTitleText.setText("支付成功");
                    resultDetailText.setText("请至\"我的定金\"中查看详情");
                    showPaySuccess();
                }else {
                    showPayFailed();
                }
                break;

            default:
                bindListeners();
                return;
        }
    }

    /**
     * The caller sets both texts in onCreate before this runs. retryButton is hidden because
     * success offers only refreshButton.
     */
    private void showPaySuccess() {
        resultIcon.setImageResource(R.drawable.pay_result_success);
        refreshButton.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        bindListeners();
    }

    private void showPayFailed() {
        resultTitleText.setText("支付失败");
        resultDetailText.setText("请重新支付");
        resultIcon.setImageResource(R.drawable.pay_result_failed);
        refreshButton.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.VISIBLE);
        bindListeners();
    }

    private void bindListeners() {
        // The handlers are static and read only the static resultType, so they need no reference
        // to this instance.
        fm_title_left.setOnClickListener(PayResultActivity::onTitleLeftClick);
        mTvTitleLeft.setOnClickListener(PayResultActivity::onTitleClick);

        refreshButton.setOnClickListener(PayResultActivity::onRefreshClick);
        retryButton.setOnClickListener(PayResultActivity::onCloseClick);
    }


    private static boolean resultShowing = false;

    // 结果页已在显示时不再重复打开
    public static void startResult(Context context, int type, int paySuc) {
        // A second call while a result page is alive is dropped entirely, including its type and
        // status. If a WeChat callback and the onResume check in PayActivity both report, only the
        // first opens a page.
        if (resultShowing) return;
        resultShowing = true;
        payStatus = paySuc;
        resultType = type;
        context.startActivity(new Intent(context, PayResultActivity.class));
    }

    private void setupHeader() {
    }

    private void findViews() {
        resultIcon = (ImageView) findViewById(R.id.iv_pay_result_icon);
        // refreshButton and retryButton map to btn__pay_result_refresh and
        // btn__pay_result_refresh2. retryButton is wired to onCloseClick.
        refreshButton = (Button) findViewById(R.id.btn__pay_result_refresh);
        resultTitleText = (TextView) findViewById(R.id.tv_pay_result_text1);
        resultDetailText = (TextView) findViewById(R.id.tv_pay_result_text2);
        retryButton = (Button) findViewById(R.id.btn__pay_result_refresh2);
    }

    static void onCloseClick(View v){//支付成功不会有这个按钮
        if (!ClickUtil.onClick()) {
            return;
        }
        BaseAppManager.getInstance().removeSomeActivity(1);
    }

    static void onRefreshClick(View v){
        if (!ClickUtil.onClick()) {
            return;
        }
        // Same resultType branch as onTitleClick, onTitleLeftClick and the back key. A value of 2
        // calls removeSomeActivity(2); anything else posts WhichPageEvent(0) and then calls
        // finishOtherActivity with MainActivity.
        if (resultType==2){
            BaseAppManager.getInstance().removeSomeActivity(2);

        }else {
            EventBus.getDefault().post(new WhichPageEvent(0));
            BaseAppManager.getInstance().finishOtherActivity(MainActivity.class);
        }
    }

    static void onTitleClick(View v){
        if (!ClickUtil.onClick()) {
            return;
        }
        if (resultType==2){
            BaseAppManager.getInstance().removeSomeActivity(2);
        }else {
            EventBus.getDefault().post(new WhichPageEvent(0));
            BaseAppManager.getInstance().finishOtherActivity(MainActivity.class);
        }
    }

    static void onTitleLeftClick(View v){
        if (!ClickUtil.onClick()) {
            return;
        }
        if (resultType==2){
            BaseAppManager.getInstance().removeSomeActivity(2);
        }else {
            EventBus.getDefault().post(new WhichPageEvent(0));
            BaseAppManager.getInstance().finishOtherActivity(MainActivity.class);//直接回到首界面
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared in onDestroy, so startResult stays blocked until this instance is actually
        // destroyed.
        resultShowing = false;
    }

    /**
     * Back is consumed for a known pay status; with an unknown one, and for other keys, the default
     * handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Both known statuses behave the same way, branching only on resultType.
            switch (payStatus) {
                case 1:
                    if (resultType==2){
                        BaseAppManager.getInstance().removeSomeActivity(2);
                    }else {
                        EventBus.getDefault().post(new WhichPageEvent(0));
                        BaseAppManager.getInstance().finishOtherActivity(MainActivity.class);
                    }
                    break;
                case 2:
                    if (resultType==2){
                        BaseAppManager.getInstance().removeSomeActivity(2);
                    }else {
                        EventBus.getDefault().post(new WhichPageEvent(0));
                        BaseAppManager.getInstance().finishOtherActivity(MainActivity.class);
                    }
                    break;
                default:
                    return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
