/*
 * Handles JPush broadcasts and logs each action with its extras. Custom messages are forwarded to
 * MainActivity through a local broadcast, received notifications become EventBus events, and
 * tapped notifications open the matching screen. Notification extras arrive as JSON and are parsed
 * with Gson into a JPushExtraVo, whose type ("7", "8" or "10") picks the branch. Routing scans
 * BaseAppManager's activity list and starts an activity only when no instance of it is found.
 * onReceive wraps everything in one try/catch, so any parse error or missing value is only
 * printed.
 */
package com.pelvinia.rooshi.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvinia.rooshi.api.ConfigApi;
import com.pelvinia.rooshi.base.BaseAppManager;
import com.pelvinia.rooshi.event.EarnestMoneyEvent;
import com.pelvinia.rooshi.event.MessageReadEvent;
import com.pelvinia.rooshi.event.MessageReceiveEvent;
import com.pelvinia.rooshi.entity.EMoneyOrderVo;
import com.pelvinia.rooshi.entity.EntrustEvent;
import com.pelvinia.rooshi.entity.JPushExtraVo;
import com.pelvinia.rooshi.entity.UserEntity;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.httprequest.RetrofitUtil;
import com.pelvinia.rooshi.main.MainActivity;
import com.pelvinia.rooshi.modules.home.activity.GrabOrderActivity;
import com.pelvinia.rooshi.modules.home.activity.MessageActivity;
import com.pelvinia.rooshi.modules.home.activity.MessageListActivity;
import com.pelvinia.rooshi.modules.mine.activity.MineEarnestMoneyActivity;
import com.pelvinia.rooshi.utils.LogUtils;
import com.pelvinia.rooshi.utils.SharedPrefs;
import com.pelvinia.rooshi.utils.StringUtils2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送的Receiver
 * Custom通道连接状态改变广播：cn.jpush.android.intent.CONNECTION
 * 接收Registration Id广播：cn.jpush.android.intent.REGISTRATION
 * 接收到推送下来的自定义消息广播：cn.jpush.android.intent.MESSAGE_RECEIVED
 * 接收到推送下来的通知广播：cn.jpush.android.intent.NOTIFICATION_RECEIVED
 * 用户点击打开了通知广播：cn.jpush.android.intent.NOTIFICATION_OPENED
 * 用户收到到RICH PUSH CALLBACK广播：cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK
 */
public class JPushReceiver extends BroadcastReceiver {

    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // getExtras returns null when the intent carries no extras; formatExtras then throws,
            // and the catch below ends the handling.
            Bundle bundle = intent.getExtras();
            LogUtils.debug(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

                LogUtils.debug(TAG, "[MyReceiver] " + "接收Registration Id" + " : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

                LogUtils.debug(TAG, "[MyReceiver] " + "接收到推送下来的自定义消息" + ": " + bundle.getString("cn.jpush.android.MESSAGE"));
                forwardMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

                LogUtils.debug(TAG, "[MyReceiver] " + "接收到推送下来的通知");
                LogUtils.debug(TAG, "[MyReceiver] " + "接收到推送下来的通知的ID" + ": " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));


                String extra = bundle.getString("cn.jpush.android.EXTRA");
                LogUtils.debug(TAG, "extras : " + extra);
                // Gson returns null for a null or empty extra, and the type lookup in
                // postEventByType then throws into the catch.
                JPushExtraVo vo = new Gson().fromJson(extra, JPushExtraVo.class);
                //发送一个本地事件
                postEventByType(context,vo);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

                LogUtils.debug(TAG, "[MyReceiver] " + "用户点击打开了通知");

                String extra = bundle.getString("cn.jpush.android.EXTRA");
                LogUtils.debug(TAG, "extras : " + extra);
                JPushExtraVo vo = new Gson().fromJson(extra, JPushExtraVo.class);
                //路由不同的页面
                routeNotification(context,vo);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

                LogUtils.debug(TAG, "[MyReceiver] " + "用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtils.warn(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtils.debug(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            // Any exception from the branches above, whether from JSON, Gson or a null value, is
            // printed and the broadcast is otherwise dropped.
            e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private static String formatExtras(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification ID and the connection flag are read with their real types because
            // Bundle.getString returns null for a value that is not a String.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra is logged and left out of the output instead of being parsed.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.info(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    // Each top-level JSON field gets its own line, so an extra of {"type":"7"}
                    // adds "key:cn.jpush.android.EXTRA, value: [type - 7]".
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed extra JSON adds nothing for this key, and the remaining keys are
                    // still listed.
                    LogUtils.error(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //send msg to MainActivity
    private void forwardMessage(Context context, Bundle bundle) {
        // The message is sent only while MainActivity.isActive is true; otherwise it is dropped.
        if (MainActivity.isActive) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            // Extras are attached only when they parse as a JSON object with at least one field.
            // Empty or malformed extras leave just the message.
            if (!StringUtils2.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // LocalBroadcastManager delivers only to receivers registered with it in this process
            // for the same action string.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
    /**
     * 根据推送类型只发布一个事件
     */
    private void postEventByType(Context context, JPushExtraVo extraVo) {
        // A null type makes the string switch throw, and any type other than these three posts
        // nothing.
        String type = extraVo.getType();
        switch (type) {
            case "7"://委单操作
                EventBus.getDefault().post(new EntrustEvent());
                break;
            case "8"://诚意金
                EventBus.getDefault().post(new EarnestMoneyEvent());
                break;
            case "10"://消息
                EventBus.getDefault().post(new MessageReceiveEvent());
                break;
        }
    }
    private void routeNotification(Context context,JPushExtraVo extraVo) {
        // Scans the managed activity list for a MainActivity and starts one when none is found,
        // before any routing by type.
        MainActivity mainActivity = null;
        for (Activity activity : BaseAppManager.getInstance().getActivities()) {
            if (activity instanceof MainActivity) {
                mainActivity = (MainActivity) activity;
            }
        }
        boolean mainIsOpen = mainActivity != null;
        if (!mainIsOpen) {
            MainActivity.start(context);
        }
        String type = extraVo.getType();
        switch (type) {
            case "7"://委单操作
                // The list is scanned again before GrabOrderActivity is considered.
                // GrabOrderActivity is started only when none is in the list.
                mainIsOpen = false;
                for (Activity activity : BaseAppManager.getInstance().getActivities()) {
                    if (activity instanceof MainActivity) {
                        mainIsOpen = true;
                    }
                }
                if (!mainIsOpen) {
                    MainActivity.start(context);
                }
                boolean isOpen = false;
                for (Activity activity : BaseAppManager.getInstance().getActivities()) {
                    if (activity instanceof GrabOrderActivity) {
                        isOpen = true;
                    }
                }
                if (!isOpen) {
                    GrabOrderActivity.start(context);
                }
                break;
            case "8"://诚意金
                // The push data is parsed as an earnest-money order, and the stored user_info JSON
                // is parsed as the current user.
                EMoneyOrderVo orderVo = new Gson().fromJson(extraVo.getData(),EMoneyOrderVo.class);
                String jsonStr = SharedPrefs.getInstance(context).getStringWithDefault("user_info", "");
                UserEntity entity = new Gson().fromJson(jsonStr, UserEntity.class);
                // The empty check on jsonStr runs before entity is used, since Gson returns null
                // for an empty string. The screen opens only for the broker named in the order;
                // userid is turned into a string so that 42 matches brokerId "42".
                if (orderVo.getBrokerId() == null || jsonStr == null || "".equals(jsonStr) || !("" + entity.getUserid()).equals(orderVo.getBrokerId())) {
                    break;
                }
                mainIsOpen = false;
                for (Activity activity : BaseAppManager.getInstance().getActivities()) {
                    if (activity instanceof MainActivity) {
                        mainIsOpen = true;
                    }
                }
                if (!mainIsOpen) {
                    MainActivity.start(context);
                }
                isOpen = false;
                for (Activity activity : BaseAppManager.getInstance().getActivities()) {
                    if (activity instanceof MineEarnestMoneyActivity) {
                        isOpen = true;
                    }
                }
                if (!isOpen) {
                    // Started with argument 1 only when no MineEarnestMoneyActivity is in the
                    // list.
                    MineEarnestMoneyActivity.start(context, 1);
                }
                break;
            case "10"://消息
                // The message count is fetched on the io scheduler and handled on the main thread,
                // where the activities are started.
                RetrofitUtil.getInstance(context)
                        .create(ConfigApi.class)
                        .getMessageCount()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver(context) {
                            public void showMessageCount(Integer count) {

                                // MessageActivity is started with the fetched count only if none
                                // is open. MessageListActivity is then checked the same way.
                                boolean isOpen = false;
                                for (Activity activity : BaseAppManager.getInstance().getActivities()) {
                                    if (activity instanceof MessageActivity) {
                                        isOpen = true;
                                    }
                                }
                                if (!isOpen) {
                                    MessageActivity.start(context, count);
                                }

                                isOpen = false;
                                for (Activity activity : BaseAppManager.getInstance().getActivities()) {
                                    if (activity instanceof MessageListActivity) {
                                        isOpen = true;
                                    }
                                }
                                if (!isOpen) {
                                    // MessageReadEvent is posted only when the list screen is
                                    // newly started, not when one is already open.
                                    MessageListActivity.start(context);
                                    //局部刷新消息列表红点
                                    EventBus.getDefault().post(new MessageReadEvent());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // super.onError keeps BaseObserver's own error handling, and no
                                // screen is opened when the count request fails.
                                super.onError(e);
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(Object o) {
                                // The response is cast to Integer, so a body of any other type
                                // throws ClassCastException here.
                                showMessageCount((Integer) o);
                            }


                        });
        }

    }


}
