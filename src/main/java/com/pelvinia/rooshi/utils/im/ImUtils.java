/*
 * Wraps the instant-messaging client for the app: creating and logging in an account keyed by the
 * user id, sending text, house, image and voice messages, and turning incoming client events into
 * EventBus posts. Registration runs the blocking createAccount on a new thread and hands the
 * outcome to a Handler, which then calls the stored callback. Login forwards the client's results
 * and, on success, loads groups and conversations and attaches the connection listener. A
 * disconnect with code 206 while a user is stored shows a dialog whose confirmation clears saved
 * login data and logs out of IM, which then opens the login screen. The shared instance keeps the
 * latest callback and user, so each register or login call replaces them.
 */
package com.pelvinia.rooshi.utils.im;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.NetUtils;
import com.pelvinia.rooshi.RooShiApplication;
import com.pelvinia.rooshi.base.BaseAppManager;
import com.pelvinia.rooshi.event.MessageGetEvent;
import com.pelvinia.rooshi.event.EventMessage;
import com.pelvinia.rooshi.entity.UserEntity;
import com.pelvinia.rooshi.httprequest.RetrofitUtil;
import com.pelvinia.rooshi.modules.login.activity.LoginActivity;
import com.pelvinia.rooshi.utils.LogUtils;
import com.pelvinia.rooshi.utils.SharedPrefs;
import com.pelvinia.rooshi.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImUtils {
    /**
     * Static flag read only by addMessageListener2, so messageListener is registered with the chat
     * manager once per process.
     */
    private static boolean listenerAdded;
    private static ImUtils instance;
    private UserEntity user;
    private EMCallBack callback;

    /**
     * Returns the one shared instance, creating it on first call; the handler and both listeners
     * are fields of it, so every caller shares them.
     */
    public static ImUtils getInstance() {
        if (instance == null) {
            instance = new ImUtils();
        }
        return instance;
    }

    /**
     * im用户注册
     */
    public void register(Activity activity, UserEntity userEntity, EMCallBack callBack) {
        // Stored in fields because the worker thread and the handler read them later; a second
        // register call before the first finishes replaces both.
        callback = callBack;
        user = userEntity;
        // createAccount is synchronous, hence the new thread; its result reaches the caller only
        // through handler messages, 1 for success and 2 for failure.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Concatenating with "" turns the numeric id into its decimal text, e.g. 42
                    // becomes "42"; login2 builds the account name the same way, so both calls
                    // name the same account.
                    EMClient.getInstance().createAccount(user.getUserid() + "", "IM_PASSWORD_PLACEHOLDER");//同步方法
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(2);
                    e.printStackTrace();
                    LogUtils.logError("环信注册失败");
                }
            }
        }).start();

    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    callback.onSuccess();
                    break;
                case 2:
                    // Every registration failure is reported with the fixed code -1001, whatever
                    // exception createAccount threw.
                    callback.onError(-1001, "注册失败");
                    break;
            }
        }
    };

    private Activity activity;

    /**
     * 登录
     */
    public void login2(Activity activity, UserEntity userEntity, final EMCallBack callBack) {
        this.activity = activity;
        callback = callBack;
        try {
            // Login is asynchronous; the inner callback forwards to the callback field, not the
            // callBack parameter, so a newer login2 call made before this one finishes receives
            // this one's results.
            EMClient.getInstance().login(userEntity.getUserid() + "", "IM_PASSWORD_PLACEHOLDER", new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    // Groups and conversations are loaded into the client before the caller's
                    // onSuccess runs, so code reacting to that callback can read them.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    Log.d("ImUtils", "登录聊天服务器成功！");

                    // The listener is attached only after a successful login and removed in
                    // logoutIm once logout succeeds.
                    EMClient.getInstance().addConnectionListener(connectionListener);
                    callback.onSuccess();

                }

                @Override
                public void onProgress(int progress, String status) {
                    Log.d("ImUtils", "登录聊天服务器" + progress);
                    callback.onProgress(progress, status);
                }

                @Override
                public void onError(int code, String message) {
                    Log.d("ImUtils", "登录聊天服务器失败！" + code + "---" + message);
                    callback.onError(code, message);
                }
            });
        } catch (Exception e) {
            // An exception thrown synchronously by login is reported as code -1000 instead of
            // propagating.
            callback.onError(-1000, "环信登录出错，请重试");
            e.printStackTrace();
        }
    }

    /**
     * 退出登录
     *
     * @param context
     */
    private void logout2(Context context) {


        // Stored user info, saved account and password and the Retrofit client are cleared, push
        // is paused and EventMessage(2) posted before the IM logout starts, so local state is
        // cleared even if that logout later fails, since its onError only shows a toast.
        SharedPrefs.getInstance(context).remove("user_info");
        RetrofitUtil.resetRetrofit();
        SharedPrefs.getInstance(context).putString("account", "");
        SharedPrefs.getInstance(context).putString("password", "");
        JPushInterface.onPause(context);
        EventBus.getDefault().post(new EventMessage(2));
        logoutIm(context);
    }


    private void logoutIm(Context context) {
        EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.i("sample_dev", "logout success");
                // 回到登录界面
                LoginActivity.resultActivityId = 2;
                // FLAG_ACTIVITY_NEW_TASK is needed because logout2 may pass an application
                // context, which cannot start an activity without it; resultActivityId is set to 2
                // before the login screen opens.
                Intent intent = new Intent(context, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // Reads the listener from the singleton, so the same instance that login2 added is
                // the one removed.
                EMClient.getInstance().removeConnectionListener(getInstance().connectionListener);

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showToast(context, message);
            }
        });
    }


    // 自定义连接监听
    public ImConnectionListener connectionListener = new ImConnectionListener();

    /**
     * Reacts only to disconnects; onConnected does nothing.
     */
    public class ImConnectionListener implements EMConnectionListener {

        @Override
        public void onConnected() {

        }

        /*
         * 提示网络连接失败，当前网络不可用
         * 账号多出登录，账号被移除
         */
        @Override
        public void onDisconnected(final int errCode) {
            // Hands the work to the current activity's UI thread because the toasts and dialog
            // below must be shown there.
            BaseAppManager.getInstance().currentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 207 leads to the account-removed toast and 206 to the other-device dialog;
                    // every other code only checks whether the device has a network.
                    if (errCode == 207) {
                        // 显示帐号已经被移除
                        ToastUtils.showToast(BaseAppManager.getInstance().currentActivity(),
                                "账号已被移除");
                    } else if (errCode == 206) {
                        // 显示用户在其他地方登录
                        String userInfo = SharedPrefs.getInstance(RooShiApplication.getAppContext()).
                                getStringWithDefault("user_info", "");
                        // Non-empty stored user info is the logged-in test; with no user the
                        // disconnect is only logged, and logout2 removes this key, so a later 206
                        // shows no second dialog.
                        if (userInfo != null && !userInfo.equals("")) {
                            ToastUtils.showToast(BaseAppManager.getInstance().currentActivity(),
                                    "账号已在其他地方登录");


                            // Not cancelable, so the user must press the button, and that button
                            // is the only path here into logout2.
                            new AlertDialog.Builder(BaseAppManager.getInstance().
                                    currentActivity()).setCancelable(false)
                                    .setMessage("账号已在其他设备登录")
                                    .setTitle("警告").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                    Context applicationContext = null;


                                    // Takes the application context from the first tracked
                                    // activity; any exception, such as an empty activity list,
                                    // leaves it null so the line below falls back to
                                    // RooShiApplication's context.
                                    try {
                                        applicationContext = ((Activity)
                                                BaseAppManager.getInstance().getActivities().get(0)).getApplicationContext();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    Context c = applicationContext == null ? RooShiApplication.
                                            getAppContext() : applicationContext;

                                    logout2(c);


                                }
                            }).show();
                        } else {
                            LogUtils.d("Application", "用户没有登录  断开链接 ");
                        }

                    } else {
                        // With a network present nothing is shown; only the no-network case
                        // produces a toast.
                        if (NetUtils.hasNetwork(BaseAppManager.getInstance().currentActivity())) {
                            // 链接不到聊天服务器
                        } else {
                            // 当前网络不可用，请检查网络设置
                            ToastUtils.showToast(BaseAppManager.getInstance().currentActivity(),
                                    "当前网络不可用");
                        }
                    }
                }
            });

        }

    }

    /**
     * 发送文字消息
     */
    public void sendTextMessage(String content, String to) {
        // 创建一条文本消息
        EMMessage message = EMMessage.createTxtSendMessage(content, to);
        // 发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 发送房源消息
     */
    public void sendHouseMessage(String content, String to) {
        // 创建一条文本消息
        EMMessage message = EMMessage.createTxtSendMessage(content, to);
        // The body text is also stored as the houseID attribute; apart from that this is the same
        // as sendTextMessage.
        message.setAttribute("houseID", content);
        // 发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 发送图片消息
     */
    public void sendImageMessage(String imagePath, String to) {
        // imagePath为图片本地路径
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, to);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Maps client callbacks to MessageGetEvent type codes: 0 received, 1 command, 2 read receipt,
     * 3 delivered, 4 recalled; onMessageChanged posts nothing.
     */
    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //收到消息
            LogUtils.d("ImUtils", "收到消息" + messages.toString());
            String userInfo = SharedPrefs.getInstance(RooShiApplication.getAppContext()).
                    getStringWithDefault("user_info", "");
            // Same logged-in test as onDisconnected; only codes 0 and 1 are gated this way,
            // receipts and recalls are posted regardless.
            if (userInfo != null && !userInfo.equals("")) {
                EventBus.getDefault().post(new MessageGetEvent(0, messages));
            } else {
                LogUtils.d("Application", "用户没有登录  不接受消息");
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
            LogUtils.logErrorWithTag("ImUtils", "收到透传消息" + messages.toString());
            String userInfo = SharedPrefs.getInstance(RooShiApplication.getAppContext()).
                    getStringWithDefault("user_info", "");
            if (userInfo != null && !userInfo.equals("")) {
                EventBus.getDefault().post(new MessageGetEvent(1, messages));
            } else {
                LogUtils.d("Application", "用户没有登录  不接受消息");
            }
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            //收到已读回执
            LogUtils.logErrorWithTag("ImUtils", "收到已读回执");
            EventBus.getDefault().post(new MessageGetEvent(2, messages));
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
            //收到已送达回执
            LogUtils.logErrorWithTag("ImUtils", "收到已送达回执");
            EventBus.getDefault().post(new MessageGetEvent(3, message));
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
            LogUtils.logErrorWithTag("ImUtils", "消息状态变动");
        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {
            //消息被撤回
            LogUtils.logErrorWithTag("ImUtils", "消息被撤回");
            EventBus.getDefault().post(new MessageGetEvent(4, list));
        }
    };

    public void sendVoiceMessage(String filePath,int length, String to) {
        //filePath为语音文件路径，length为录音时间(秒)
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, to);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Safe to call repeatedly: the static flag is set before registering, so later calls do
     * nothing.
     */
    public void addMessageListener2() {
        if(!listenerAdded) {
            listenerAdded = true;
            EMClient.getInstance().chatManager().addMessageListener(messageListener);
        }
    }
}
