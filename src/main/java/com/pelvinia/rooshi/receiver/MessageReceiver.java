/*
 * Receives JPush results for alias, tag, tag-check and mobile-number operations, passes each to
 * the matching UserManager handler, then calls the superclass callback. Only the alias handler is
 * wrapped in try/catch, so an exception there is printed and super still runs. An exception in any
 * of the other three handlers propagates and skips super.
 */
package com.pelvinia.rooshi.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.pelvinia.rooshi.utils.UserManager;

/**
 * 极光推送 消息通道 （alias|tag|mobileNumber操作的回调结果）
 */
public class MessageReceiver extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        try {
            UserManager.getInstance().handleAliasResult(context, jPushMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        UserManager.getInstance().handleCheckTagResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        UserManager.getInstance().handleMobileResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);

    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        UserManager.getInstance().handleTagResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);

    }
}
