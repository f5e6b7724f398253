/*
 * Runs the login screen. A click is checked first, then either a phone or account sign-in goes
 * through UserApi.login with a DES-encrypted password, or a ShareSDK authorization is followed by
 * findUserByThirdAccount. Both paths end in handleUser, which saves the user to SharedPrefs,
 * RetrofitUtil and UserManager and posts EventMessage(3). It then logs the IM client out and calls
 * loginIm, which registers and then logs in through ImUtils before it dismisses loadingDialog and
 * removes activities through BaseAppManager. The static resultActivityId set by start and the
 * phoneMode flag set by toggleLoginMode are shared by all of these steps.
 */
package com.pelvinia.rooshi.modules.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.UserApi;
import com.pelvinia.rooshi.base.BaseAppManager;
import com.pelvinia.rooshi.base.LightStatusBarActivity;
import com.pelvinia.rooshi.event.EventMessage;
import com.pelvinia.rooshi.dialog.LoadingDialog;
import com.pelvinia.rooshi.entity.UserEntity;
import com.pelvinia.rooshi.global.AppGlobals;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.httprequest.RetrofitUtil;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.DesUtil;
import com.pelvinia.rooshi.utils.IntentUtils;
import com.pelvinia.rooshi.utils.KeyboardUtils;
import com.pelvinia.rooshi.utils.LogUtils;
import com.pelvinia.rooshi.utils.PhoneUtil;
import com.pelvinia.rooshi.utils.SharedPrefs;
import com.pelvinia.rooshi.utils.ToastUtils;
import com.pelvinia.rooshi.utils.UserManager;
import com.pelvinia.rooshi.utils.im.ImUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnClickListener itself, so the single onClick switch handles every view registered in
 * initViews and init.
 */
public class LoginActivity extends LightStatusBarActivity implements View.OnClickListener {
    @BindView(R.id.tv_change_text)
    TextView tv_change_text;
    @BindView(R.id.tv_login_text)
    TextView tv_login_text;
    @BindView(R.id.ll_login_third)
    LinearLayout ll_login_third;
    @BindView(R.id.edt_login_phone)
    EditText mEdtLoginPhone;
    @BindView(R.id.edt_login_password)
    EditText mEdtLoginPassword;
    @BindView(R.id.edt_login_password2)
    EditText edt_login_password2;
    @BindView(R.id.btn_login_login)
    Button mBtnLogin;
    @BindView(R.id.tv_login_register)
    TextView mTvLoginRegister;
    @BindView(R.id.tv_login_forget_password)
    TextView mTvLoginForgetPassword;
    @BindView(R.id.rl_login_back)
    RelativeLayout rl_login_back;
    @BindView(R.id.ll_login_middle)
    LinearLayout ll_login_middle;
    @BindView(R.id.ll_login_change)
    LinearLayout ll_login_change;
    @BindView(R.id.tv_login_broker_flag)
    TextView tv_login_broker_flag;
    /**
     * True means phone login: an 11-character phone-keypad field, mEdtLoginPassword, and login
     * type "1". False means account login: 20 characters of plain text, edt_login_password2, and
     * type "2".
     */
    private boolean phoneMode = true;
    /**
     * Looked up with findViewById in initViews instead of being bound by annotation.
     */
    private RelativeLayout weiboLayout, wechatLayout, qqLayout;
    /**
     * Replaced on each login attempt. Every dismiss first checks for null and isShowing, because
     * callbacks can run after it was already dismissed or before one was created.
     */
    LoadingDialog loadingDialog;
    /**
     * Static, so start can set it before any instance exists. It is read later only as the
     * argument to BaseAppManager.removeSomeActivity.
     */
    public static int resultActivityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // initViews calls findViewById and uses rl_login_back, so it must run after setContentView
        // has inflated the layout.
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a single tracked activity the default key handling applies. Otherwise Back is
        // consumed by returning true: activities are removed by resultActivityId and RESULT_OK is
        // set, and super is not called.
        if (BaseAppManager.getInstance().getActivities().size() == 1) {
            return super.onKeyDown(keyCode, event);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            BaseAppManager.getInstance().removeSomeActivity(resultActivityId);
            setResult(RESULT_OK);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 跳转至登录页面
     */
    public static void start(Context context, int requestCode) {
        // startActivity is called without a request code, so this value does not reach
        // onActivityResult. It is used only when activities are later removed by resultActivityId.
        resultActivityId = requestCode;
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    private void onHelpClick() {
    }

    /**
     * Created anew from retrofit by doLogin and by thirdPartyLogin before each request.
     */
    UserApi loginService;
    private void doLogin() {
        // The dialog is shown before the request starts, and every later callback branch dismisses
        // it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("");
        loadingDialog.show();
        String accountStr = mEdtLoginPhone.getText().toString().trim();
        String passwordStr = mEdtLoginPassword.getText().toString().trim();
        loginService = retrofit.create(UserApi.class);

        try {
            String newPassword = "";
            // Reads whichever password field is visible in the current mode, so the value sent
            // matches what the user typed.
            if (phoneMode) {
                newPassword = mEdtLoginPassword.getText().toString();
            } else {
                newPassword = edt_login_password2.getText().toString();
            }
            newPassword = newPassword.trim();
            // The trimmed password is encrypted with DesUtil before it is sent, and the result
            // replaces passwordStr.
            passwordStr = DesUtil.encrypt(newPassword, "DES_KEY_PASSWORD");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler and results come back on the main thread, so the
        // callbacks may touch views directly.
        loginService
                .login(accountStr, passwordStr, phoneMode ? "1" : "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    public void onNext(Object e) {
                        // The response is cast to UserEntity.
                        handleUser((UserEntity) e);
                    }

                    public void handleUser(final UserEntity userEntity) {
                        // Kept on the activity because the IM callbacks in loginIm read
                        // LoginActivity.this.userEntity rather than their own parameter.
                        LoginActivity.this.userEntity = userEntity;
                        SharedPrefs.getInstance(LoginActivity.this).putString("user_info", new Gson().toJson(userEntity));
                        // Saved under USER_ACCOUNT, which init reads to prefill the phone field
                        // the next time this screen opens.
                        SharedPrefs.getInstance(LoginActivity.this).putString("USER_ACCOUNT", userEntity.getMobile());
                        RetrofitUtil.editUserInfo(LoginActivity.this, userEntity);
                        EventBus.getDefault().post(new EventMessage(3));
                        UserManager.getInstance().saveUser(LoginActivity.this, userEntity);
                        // Both logout outcomes continue to loginIm, so a failed IM logout never
                        // blocks sign-in.
                        EMClient.getInstance().logout(false, new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                loginIm(userEntity);
                            }

                            @Override
                            public void onError(int i, String s) {
                                loginIm(userEntity);
                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }
                        });
                    }
                });
    }

    /**
     * Type "1" ends in loginImAndFinish and every other type in loginImAndDismiss. In both cases a
     * register failure still goes on to login2, so a user who already has an IM account still logs
     * in.
     */
    private void loginIm(UserEntity userEntity) {
        // 登录环信
        if (userEntity.getType().equals("1")) {
            ImUtils.getInstance().register(LoginActivity.this, userEntity, new EMCallBack() {
                @Override
                public void onSuccess() {
                    loginImAndFinish(LoginActivity.this.userEntity);
                }

                @Override
                public void onError(int i, String s) {
                    loginImAndFinish(LoginActivity.this.userEntity);
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        } else {
            ImUtils.getInstance().register(LoginActivity.this, userEntity, new EMCallBack() {
                @Override
                public void onSuccess() {
                    loginImAndDismiss(LoginActivity.this.userEntity);
                }

                @Override
                public void onError(int i, String s) {
                    loginImAndDismiss(LoginActivity.this.userEntity);
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }
    }

    private void loginImAndFinish(UserEntity userEntity) {
        // On error it shows the error toasts and dismisses the dialog. On success it hides
        // loading, dismisses the dialog and removes activities, all inside one UI-thread runnable.
        ImUtils.getInstance().login2(LoginActivity.this, userEntity,
                new EMCallBack() {
                    @Override
                    public void onError(int code, final String message) {
                        // showLoginError posts to the UI thread itself, so it can be called
                        // straight from the IM callback thread.
                        LoginActivity.this.showLoginError(code, message);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void onProgress(int code, String message) {

                    }

                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                // Closes the activities tracked under resultActivityId after a
                                // successful IM login.
                                BaseAppManager.getInstance().removeSomeActivity(resultActivityId);
                            }
                        });
                    }
                });
    }

    private void loginImAndDismiss(UserEntity userEntity) {
        // Same as loginImAndFinish, except that on success hideLoading and removeSomeActivity run
        // on the callback's own thread and only the dialog dismiss is posted to the UI thread.
        ImUtils.getInstance().login2(LoginActivity.this, userEntity,
                new EMCallBack() {
                    @Override
                    public void onError(int code, final String message) {
                        LoginActivity.this.showLoginError(code, message);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void onProgress(int code, String message) {

                    }

                    @Override
                    public void onSuccess() {
                        hideLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                        BaseAppManager.getInstance().removeSomeActivity(resultActivityId);
                    }
                });
    }

    private void showLoginError(int code, String msg) {
        // Moves the toast work onto the UI thread because IM errors arrive on other threads.
        runOnUiThread(() -> showErrorToast(msg, code));
    }

    /**
     * Shows two toasts. The first is msg, or a fixed fallback text when msg is null. The second is
     * a long toast made of a prefix chosen by code, then the code and the message. For example,
     * code 202 with msg "x" gives the authentication-failure prefix followed by "202, message:x".
     * Codes 2, 102, 204, 301 and 302 get an empty prefix, and any unlisted code gets the default
     * prefix.
     */
    private void showErrorToast(String msg, int code) {
        ToastUtils.showToast(this, msg != null ? msg : "环信登录出错");
        String prefix;
        switch (code) {
            case 101:
                prefix = "无效的用户名 code: ";
                break;
            case 202:
                prefix = "用户认证失败，用户名或密码错误 code: ";
                break;
            case 300:
                prefix = "无法访问到服务器 code: ";
                break;
            case 303:
                prefix = "未知的服务器异常 code: ";
                break;
            case 2:
            case 102:
            case 204:
            case 301:
            case 302:
                prefix = "";
                break;
            default:
                prefix = "ml_sign_in_failed code: ";
                break;
        }
        Toast.makeText(this, prefix + code + ", message:" + msg, Toast.LENGTH_LONG).show();
    }

    private void initViews() {
        // The third-party layouts and the back button get their listeners here. The login,
        // register, forget, change and help views are registered later in init.
        weiboLayout = (RelativeLayout) findViewById(R.id.rl_login_weibo);
        wechatLayout = (RelativeLayout) findViewById(R.id.rl_login_wechat);
        qqLayout = (RelativeLayout) findViewById(R.id.rl_login_qq);
        weiboLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        rl_login_back.setOnClickListener(this);
    }

    /**
     * Flips phoneMode and swaps the UI to match: which password field is visible, the input type,
     * the length filter, the hint, and the middle and third-party rows. Both branches clear
     * mEdtLoginPassword, but only the switch to account mode clears mEdtLoginPhone.
     */
    public void toggleLoginMode() {
        if (phoneMode) {
            phoneMode = false;
            tv_change_text.setText("");
            ll_login_middle.setVisibility(View.INVISIBLE);
            ll_login_third.setVisibility(View.GONE);
            mEdtLoginPhone.setInputType(InputType.TYPE_CLASS_TEXT);
            // setFilters replaces the whole filter array, so the 20-character limit takes the
            // place of the 11-character phone limit rather than adding to it.
            InputFilter[] filters = {new InputFilter.LengthFilter(20)};
            mEdtLoginPhone.setFilters(filters);
            mEdtLoginPhone.setHint("");
            mEdtLoginPhone.setText("");
            mEdtLoginPassword.setText("");
            mEdtLoginPassword.setVisibility(View.GONE);
            edt_login_password2.setVisibility(View.VISIBLE);
            tv_login_broker_flag.setVisibility(View.VISIBLE);
        } else {
            phoneMode = true;
            tv_change_text.setText("");
            tv_login_broker_flag.setVisibility(View.GONE);
            ll_login_middle.setVisibility(View.VISIBLE);
            InputFilter[] filters = {new InputFilter.LengthFilter(11)};
            mEdtLoginPhone.setFilters(filters);
            ll_login_third.setVisibility(View.VISIBLE);
            mEdtLoginPhone.setInputType(InputType.TYPE_CLASS_PHONE);
            mEdtLoginPhone.setHint("请输入手机号");
            mEdtLoginPassword.setText("");
            mEdtLoginPassword.setVisibility(View.VISIBLE);
            edt_login_password2.setVisibility(View.GONE);
        }
    }

    /**
     * 第三方账号登录
     */
    void thirdPartyLogin(final String type) {
        // Authorizes with the named ShareSDK platform, then asks the server for the user linked to
        // that platform's user id.
        loginService = retrofit.create(UserApi.class);

        final Platform platform = ShareSDK.getPlatform(type);
        // Removes any stored authorization, so showUser always goes through authorization again
        // instead of reusing an old session.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                platform.getDb().exportData();
                String type1 = "";
                // Maps the platform name to the type code sent to the server: Weibo gives "32",
                // WeChat "31" and QQ "33". Any other name leaves type1 empty.
                if (type.equals(SinaWeibo.NAME)) {
                    type1 = "32";
                } else if (type.equals(Wechat.NAME)) {
                    type1 = "31";
                } else if (type.equals(QQ.NAME)) {
                    type1 = "33";
                }
                LogUtils.d(TAG, "第三方授权成功");
                // onComplete may run off the main thread, so creating and showing the dialog is
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog = new LoadingDialog(LoginActivity.this);
                        loadingDialog.setMessage("");
                        loadingDialog.show();
                    }
                });
                // Only observeOn is set, so the request subscribes on the thread that runs
                // onComplete. Results still arrive on the main thread.
                loginService
                        .findUserByThirdAccount(platform.getDb().getUserId(), type1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver(LoginActivity.this) {
                            public void onError(Throwable t) {
                                super.onError(t);
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }

                            public void onNext(Object e) {
                                handleUser((UserEntity) e);
                            }

                            public void handleUser(final UserEntity userEntity) {
                                // A user counts as logged in only when the response is non-null
                                // and carries both a token and a mobile. In that case it follows
                                // the same save, logout and loginIm sequence as doLogin.
                                if (userEntity != null && userEntity.getToken() != null && userEntity.getMobile() != null) {
                                    LoginActivity.this.userEntity = userEntity;
                                    SharedPrefs.getInstance(LoginActivity.this).putString("user_info", new Gson().toJson(userEntity));
                                    SharedPrefs.getInstance(LoginActivity.this).putString("USER_ACCOUNT", userEntity.getMobile());
                                    RetrofitUtil.editUserInfo(LoginActivity.this, userEntity);
                                    EventBus.getDefault().post(new EventMessage(3));
                                    UserManager.getInstance().saveUser(LoginActivity.this, userEntity);
                                    EMClient.getInstance().logout(false, new EMCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            loginIm(userEntity);
                                        }

                                        @Override
                                        public void onError(int i, String s) {
                                            loginIm(userEntity);
                                        }

                                        @Override
                                        public void onProgress(int i, String s) {

                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                                loadingDialog.dismiss();
                                            }
                                        }
                                    });
                                    // When there is no token or no mobile, the dialog is dismissed
                                    // and the user is sent to bind a phone, with the authorized
                                    // platform passed along.
                                    MineBindPhoneActivity.start2(LoginActivity.this, platform);
                                }

                            }
                        });

            }

            @Override
            public void onError(Platform platform, int i, final Throwable throwable) {
                // On an authorization error, the error's localized message is shown as a toast and
                // loading is hidden on the UI thread.
                throwable.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(LoginActivity.this, throwable.getLocalizedMessage());
                        hideLoading();
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.d(TAG, platform.toString());
                // On cancel, only the platform is logged and loading is hidden. No request is
                // made.
                runOnUiThread(() -> dismissLoading());
            }

            final void dismissLoading() {
                hideLoading();
            }
        });
        // Starts authorization and the user-info request. The outcome arrives in the listener
        // registered above.
        platform.showUser(null);

    }

    @Override
    protected void init() {
        // Prefills the login fields from SharedPrefs, choosing keys by whether
        // AppGlobals.currentUser is set.
        if (AppGlobals.currentUser == null) {
            mEdtLoginPhone.setText(SharedPrefs.getInstance(mContext).getString(""));
        } else {
            mEdtLoginPhone.setText(SharedPrefs.getInstance(mContext).getString("account"));
            mEdtLoginPassword.setText(SharedPrefs.getInstance(mContext).getString(""));
        }
        String account = SharedPrefs.getInstance(this).getStringWithDefault("USER_ACCOUNT", "");
        // Runs last, so a non-empty USER_ACCOUNT saved by handleUser overrides any value set
        // above.
        if (account != null && !"".equals(account)) {
            mEdtLoginPhone.setText(account);
        }
        setOnClickListeners(this, mBtnLogin, mTvLoginRegister, mTvLoginForgetPassword,
                ll_login_change,tv_login_text);
    }

    @Override
    public void onClick(View v) {
        // Returns early whenever ClickUtil.onClick() reports false, so no branch below runs for
        // that click.
        if (!ClickUtil.onClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_login_login://登录
                // Checks run in order and the first failure shows a tip and stops: an empty
                // account; then an invalid phone, only in phone mode; then an empty password in
                // the current mode's field; then, in phone mode only, a password under 6
                // characters. For example, a valid number with "12345" in phone mode stops at the
                // fourth check, while account mode accepts any non-empty password.
                if (TextUtils.isEmpty(mEdtLoginPhone.getText().toString().trim())) {
                    ToastUtils.showTip(mContext, "");
                    break;
                } else if (!PhoneUtil.isValidPhone(mEdtLoginPhone.getText().toString().trim()) && phoneMode) {
                    ToastUtils.showTip(mContext, "");
                    break;
                } else if (TextUtils.isEmpty(phoneMode ? mEdtLoginPassword.getText().toString().trim() : edt_login_password2.getText().toString().trim())) {
                    ToastUtils.showTip(mContext, "");
                    break;
                } else if (phoneMode && mEdtLoginPassword.getText().toString().trim().length() < 6) {
                    ToastUtils.showTip(mContext, "");
                    break;
                } else {
                    doLogin();
                    break;
                }
            case R.id.tv_login_register://注册
                IntentUtils.startActivity(mContext, RegisterActivity.class);
                break;
            case R.id.tv_login_forget_password://忘记密码
                ForgetPasswordActivity.start(this, "", 1);
                break;
            case R.id.tv_login_text:
                onHelpClick();
                break;
            case R.id.ll_login_change:
                toggleLoginMode();
                break;

            case R.id.rl_login_weibo:
                thirdPartyLogin(SinaWeibo.NAME);
                break;
            case R.id.rl_login_wechat:
                thirdPartyLogin(Wechat.NAME);
                break;
            case R.id.rl_login_qq:
                thirdPartyLogin(QQ.NAME);
                break;
            case R.id.rl_login_back:
                finish();
                break;
            default:
                // Any click on a view without its own case just hides the soft keyboard.
                KeyboardUtils.hideSoftInput(getWindow().getDecorView());
                break;
        }
    }
}
