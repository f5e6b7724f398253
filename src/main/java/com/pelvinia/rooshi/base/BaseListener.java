/*
 * Filters click and long-click events before handing them to callbacks set through the two
 * setters. A click must first pass ClickUtil's throttle. It then reaches the callback only when
 * NetworkUtils reports a network; otherwise the unavailable-network tip is shown instead. With no
 * callback set, clicks do nothing and long clicks return false.
 */
package com.pelvinia.rooshi.base;

import android.view.View;

import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.NetworkUtils;

/**
 * 描述：自定义的onClickListener；添加了对网络的监听
 *                                  添加了防止暴击
 */
public class BaseListener implements View.OnClickListener, View.OnLongClickListener {

    public interface CheckNetOnClickListener{
        void checkNetOnClick(View v);
    }
    public interface CheckNetOnLongClickListener{
        boolean checkNetOnLongClick(View v);
    }

    private CheckNetOnClickListener mCheckNetOnClickListener;
    private CheckNetOnLongClickListener mCheckNetOnLongClickListener;

    @Override
    public void onClick(View v) {
        // When ClickUtil.onClick() returns false the click is dropped before any network check;
        // long clicks have no such throttle.
        if (!ClickUtil.onClick()) {
            return;
        }
        if (mCheckNetOnClickListener != null) {
            if (NetworkUtils.isNetworkAvailable(v.getContext())) {
                mCheckNetOnClickListener.checkNetOnClick(v);
            } else {
                NetworkUtils.showNetworkUnavailableTip(v.getContext());
            }
        }
    }


    @Override
    public boolean onLongClick(View v) {
        if (mCheckNetOnLongClickListener != null) {
            if (NetworkUtils.isNetworkAvailable(v.getContext())) {
                return mCheckNetOnLongClickListener.checkNetOnLongClick(v);
            } else {
                NetworkUtils.showNetworkUnavailableTip(v.getContext());
            }
        }
        // Returning false when no callback is set or the network is down leaves the long click
        // unconsumed for other handlers.
        return false;
    }

    public void setCheckNetOnClickListener(CheckNetOnClickListener checkNetOnClickListener) {
        mCheckNetOnClickListener = checkNetOnClickListener;
    }

    public void setCheckNetOnLongClickListener(CheckNetOnLongClickListener checkNetOnLongClickListener) {
        mCheckNetOnLongClickListener = checkNetOnLongClickListener;
    }
}
