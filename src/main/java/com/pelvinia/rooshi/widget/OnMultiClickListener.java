/*
 * Click listener that forwards to onMultiClick only when ClickUtil.onClick() allows it and at
 * least 1000 ms have passed since the last forwarded click.
 */
package com.pelvinia.rooshi.widget;

import android.view.View;

import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.LogUtils;

public abstract class OnMultiClickListener implements View.OnClickListener {
    // 两次点击按钮之间的点击间隔不能少于1000毫秒
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static, so all instances share one interval; it starts at 0, so the first click passes.
     */
    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        if (!ClickUtil.onClick()) return;
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastClickTime;
        if (diff >= MIN_CLICK_DELAY_TIME) {
            LogUtils.d("OnMultiClickListener", "防止多次点击触发");
            lastClickTime = currentTime;
            onMultiClick(v);
        }

    }

    public abstract void onMultiClick(View v);
}
