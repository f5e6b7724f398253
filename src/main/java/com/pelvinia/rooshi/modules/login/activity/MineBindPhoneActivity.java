/*
 * Links a phone number to an account, either after a phone login or after a third-party login
 * through QQ, WeChat or Weibo via ShareSDK. The mode lives in the static bindMode: start2 stores
 * the platform and sets it to 0, and onCreate resets it from the intent extra. The user first
 * requests an SMS code, which starts a 60-second countdown on the code button, then submits. In
 * third-party mode the server saves the platform account together with the phone and code and
 * returns a user, which is cached in preferences, announced over EventBus and used to register and
 * log in to the chat server before earlier screens are closed.
 */
package com.pelvinia.rooshi.modules.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.UserApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.base.BaseAppManager;
import com.pelvinia.rooshi.event.EventMessage;
import com.pelvinia.rooshi.dialog.LoadingDialog;
import com.pelvinia.rooshi.entity.UserEntity;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.httprequest.RetrofitUtil;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.DesUtil;
import com.pelvinia.rooshi.utils.SharedPrefs;
import com.pelvinia.rooshi.utils.ToastUtils;
import com.pelvinia.rooshi.utils.UserManager;
import com.pelvinia.rooshi.utils.im.ImUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class MineBindPhoneActivity extends BaseActivity {
    private EditText phoneEdit;
    private EditText codeEdit;
    private Button getCodeButton;
    private CountDownTimer countDownTimer;
    private UserApi apiService;
    private Button submitButton;
    /**
     * Static so start2 can hand the platform over before the activity instance exists;
     * submitBindPlatform reads it and relies on start2 having run first.
     */
    private static Platform platform;
    /**
     * 1 for phone-login binding and 0 for third-party binding; it picks both the submit path and
     * the code type sent with the SMS request.
     */
    private static int bindMode = 1; //默认是手机号登陆绑定

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // When ClickUtil.onClick() returns false, the click is dropped and neither action
            // runs.
            if (!ClickUtil.onClick()) {
                return;
            }
            switch (v.getId()) {
            case R.id.btn_mine_setting_bp_getvcode:
                requestVerifyCode();
                break;
            case R.id.btn_mbp_submit:
                if(bindMode == 1){
                    //手机号登陆绑定提交
                    validateSubmit();
                }else {
                    //第三方登陆绑定提交
                    submitBindPlatform();
                }
                break;
            default:
                break;
            }
        }
    };

    private void startCountDown(long time) {
        getCodeButton.setEnabled(false);
        getCodeButton.setAlpha(0.5f);
        // Ticks every second, and the label uses integer division of the remaining time, so 59999
        // ms shows as 59. onFinish restores the enabled state, full alpha and the original label.
        countDownTimer = new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {
                getCodeButton.setText(millisUntilFinished / 1000 + "s 后重新获取");
            }

            public void onFinish() {
                getCodeButton.setAlpha(1.0f);
                getCodeButton.setEnabled(true);
                getCodeButton.setText("获取验证码");
            }
        }.start();
    }

    /**
     * Entry point for third-party binding: it sets the statics before starting the activity and
     * also passes the third_party_bind extra, so onCreate derives the same mode 0.
     */
    public static void start2(Context context, Platform platform) {
        MineBindPhoneActivity.platform = platform;
        bindMode = 0;
        context.startActivity(new Intent(context, MineBindPhoneActivity.class).putExtra("third_party_bind", true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recomputed from the extra on each create, so a plain launch without the extra goes back
        // to mode 1 even if an earlier start2 set it to 0.
        bindMode = getIntent().getBooleanExtra("third_party_bind", false) ? 0 : 1;
        setContentViewWithDefaultTitle(R.layout.activity_mine_bind_phone, "绑定手机号");
        apiService = retrofit.create(UserApi.class);
        // initViews must run before bindClickListeners, which attaches listeners to the buttons
        // that initViews looks up.
        initViews();
        bindClickListeners();
    }

    @Override
    protected void init() {
    }

    LoadingDialog loadingDialog;
    private void loginChat(final UserEntity userEntity) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("登录聊天服务器");
        loadingDialog.show();
        showLoading("登录聊天服务器");
        // Both outcomes of chat registration go on to finishLogin, so a failed registration still
        // attempts a login. Each passes the activity's userEntity field, which handleUser sets
        // before calling here.
        ImUtils.getInstance().register(this, userEntity, new EMCallBack() {
            @Override
            public void onSuccess() {
                finishLogin(MineBindPhoneActivity.this.userEntity);
            }

            @Override
            public void onError(int i, String s) {
                finishLogin(MineBindPhoneActivity.this.userEntity);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    private void bindClickListeners() {
        getCodeButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
    }

    private void finishLogin(UserEntity userEntity) {
        // Either result dismisses the dialog and asks BaseAppManager to remove activities with
        // argument 2; only the success path also calls hideLoading.
        ImUtils.getInstance().login2(this, userEntity, new EMCallBack() {

            @Override
            public void onSuccess() {
                hideLoading();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                BaseAppManager.getInstance().removeSomeActivity(2);
            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onError(int i, String s) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                BaseAppManager.getInstance().removeSomeActivity(2);
            }
        });
    }

    private void submitBindPlatform() {
        checkIsLogin();
        String phoneNum = this.phoneEdit.getText().toString().trim();
        String verifyCode = this.codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.show("请输入手机号");
        } else if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show("请输入验证码");
        } else {
            // Only the first character is checked: 13800000000 passes, while 23800000000 gets the
            // format-error toast. Length is not checked.
            String first = phoneNum.charAt(0) + "";
            if (first.equals("1")) {
                showLoading("保存中");
                // The platform's user id goes into the one slot that matches its name (QQ, WeChat,
                // Weibo, in that order), and the other two slots are empty. For example, a WeChat
                // login sends "", id, "", then an empty fourth value, the nickname, the avatar,
                // the code and the phone.
                apiService.saveThirdPartyAccount(platform.getName().equals(QQ.NAME) ? platform.getDb().getUserId() + "" : "", platform.getName().equals(Wechat.NAME) ? platform.getDb().getUserId() + "" : "", platform.getName().equals(SinaWeibo.NAME) ? platform.getDb().getUserId() + "" : "",
                        "", platform.getDb().getUserName(),
                        platform.getDb().getUserIcon(), verifyCode, phoneNum)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<Object>(this) {
                            public void handleUser(UserEntity userEntity) {
                                // A missing token or mobile rejects the result; an empty password
                                // only shows a warning and the login continues.
                                if(userEntity == null || userEntity.getToken() == null
                                        || userEntity.getMobile() == null) {
                                    ToastUtils.show("用户信息有误");
                                } else {
                                    if(TextUtils.isEmpty(userEntity.getPassword())) {
                                        ToastUtils.show("请去个人中心设置密码");
                                    }
                                    // Stored on the activity before loginChat runs, because its
                                    // callbacks read this field.
                                    MineBindPhoneActivity.this.userEntity = userEntity;
                                    SharedPrefs.getInstance(MineBindPhoneActivity.this)
                                            .putString("user_info", new Gson().toJson(userEntity));
                                    SharedPrefs.getInstance(MineBindPhoneActivity.this)
                                            .putString("USER_ACCOUNT", userEntity.getMobile());
                                    RetrofitUtil.editUserInfo(MineBindPhoneActivity.this, userEntity);
                                    EventBus.getDefault().post(new EventMessage(3));
                                    UserManager.getInstance().saveUser(MineBindPhoneActivity.this, userEntity);
                                    loginChat(userEntity);
                                }
                            }

                            @Override
                            public void onNext(Object userEntity) {
                                // The cast assumes the response body is a UserEntity.
                                handleUser((UserEntity) userEntity);
                            }
                        });

            } else {
                ToastUtils.show("手机号码格式错误");
            }
        }
    }

    private void validateSubmit() {
        checkIsLogin();
        String phoneNum = this.phoneEdit.getText().toString().trim();
        String verifyCode = this.codeEdit.getText().toString().trim();
        String errMsg = "";
        if (TextUtils.isEmpty(phoneNum)) {
            errMsg = "请输入手机号";
        } else if (TextUtils.isEmpty(verifyCode)) {
            errMsg = "请输入验证码";
        } else {
            String first = phoneNum.charAt(0) + "";
            // Same first-digit rule as submitBindPlatform; when every check passes, the method
            // returns before the toast.
            if (!first.equals("1")) {
                errMsg = "手机号码格式错误";
            } else {
                return;
            }

        }

        ToastUtils.show(errMsg);
    }


    private void requestVerifyCode() {
        // Unlike the submit paths, this text is not trimmed, so a leading space fails the
        // first-digit check.
        String phoneNum = this.phoneEdit.getText().toString();
        if (phoneNum == null || "".equals(phoneNum)) {
            ToastUtils.show("请输入手机号码");
            return;
        }
        String first = phoneNum.charAt(0) + "";
        if (!first.equals("1")) {
            ToastUtils.show("手机号码格式不正确");
            return;
        }
        String flag = "";
        try {
            // If encryption throws, flag stays empty and the request is still sent with it.
            flag = DesUtil.encrypt(phoneNum, "DES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoading("加载中");
        // Code type 7 is sent in third-party mode and 5 otherwise. The countdown starts only once
        // the server reply arrives in onNext.
        apiService.sendMobileCode(bindMode == 0 ? "7" : "5", "", phoneNum, flag, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this) {

                    @Override
                    public void onNext(Object userEntity) {
                        ToastUtils.show("手机验证码发送成功");
                        startCountDown(60000);
                    }
                });
    }

    private void initViews() {
        phoneEdit = (EditText) findViewById(R.id.et_mine_setting_bp_phone);
        codeEdit = (EditText) findViewById(R.id.et_mine_setting_bp_vcode);
        getCodeButton = (Button) findViewById(R.id.btn_mine_setting_bp_getvcode);
        this.setTitle("绑定手机号");
        submitButton = (Button) findViewById(R.id.btn_mbp_submit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the button after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
