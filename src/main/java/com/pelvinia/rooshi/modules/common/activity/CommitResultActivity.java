/*
 * Shows a fixed confirmation page after a submission. The page title comes from a static string
 * that launch stores before starting the activity, and onCreate reads that field rather than an
 * Intent extra. The bottom button, the title-bar back icon and the hardware back key all lead to
 * the same call: BaseAppManager.finishOtherActivity with MainActivity.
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
import com.pelvinia.rooshi.main.MainActivity;
import com.pelvinia.rooshi.utils.ClickUtil;

public class CommitResultActivity extends BaseActivity {


    /**
     * Every instance shares this field. Each launch call overwrites it, so the title reflects the
     * most recent call, and the value stays set after the page closes.
     */
    public static String resultTitle = "";

    private ImageView successIcon;
    private TextView successText;
    private TextView successTipText;
    private Button backHomeButton;

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentViewWithDefaultTitle(R.layout.activity_commit_result, resultTitle);
        bindViews();
    }

    private void bindViews() {
        successIcon = (ImageView) findViewById(R.id.iv_commitsuccess);
        successText = (TextView) findViewById(R.id.tv_commitsuccess);
        successTipText = (TextView) findViewById(R.id.tv_commitsuccess_tip);
        backHomeButton = (Button) findViewById(R.id.btn_commitsuccess_back_home);
        backHomeButton.setOnClickListener(backHomeClickListener);
        // mIvTitleBack is inherited from BaseActivity. bindViews runs after
        // setContentViewWithDefaultTitle so that the layout's views exist when findViewById looks
        // them up.
        mIvTitleBack.setOnClickListener(backHomeClickListener);
    }


    public static void launch(Context context, String result) {
        CommitResultActivity.resultTitle = result;
        context.startActivity(new Intent(context, CommitResultActivity.class));
    }


    private View.OnClickListener backHomeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The click is dropped whenever ClickUtil.onClick() returns false.
            if (!ClickUtil.onClick()) {
                return;
            }
            final int i = v.getId();
            if (i == R.id.btn_commitsuccess_back_home || i == R.id.iv_title_back) {
                BaseAppManager.getInstance().finishOtherActivity(MainActivity.class);
            }
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown still runs for every key. For back, its result is ignored and the key is
        // reported as consumed.
        boolean handled = super.onKeyDown(keyCode, event);
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            BaseAppManager.getInstance().finishOtherActivity(MainActivity.class);
            return true;
        }
        return handled;
    }
}
