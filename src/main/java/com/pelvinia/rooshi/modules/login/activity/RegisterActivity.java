/*
 * Registration screen that checks the phone number, SMS code and password, asks UserApi to send
 * the SMS code, and submits the registration with the password DES-encrypted. After a successful
 * registration it saves the returned user to shared preferences and UserManager, posts an event,
 * then calls ImUtils.register and, on its success, ImUtils.login2. Once login2 succeeds it
 * dismisses the loading dialog and passes a pop count to BaseAppManager. The static time field
 * outlives the instance, so a reopened screen resumes the 60-second resend countdown. Two
 * agreement flags control both the agreement icon's touch handling and the submit button.
 */
package com.pelvinia.rooshi.modules.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.ConfigApi;
import com.pelvinia.rooshi.api.UserApi;
import com.pelvinia.rooshi.base.BaseAppManager;
import com.pelvinia.rooshi.base.H5Activity;
import com.pelvinia.rooshi.base.LightStatusBarActivity;
import com.pelvinia.rooshi.dialog.LoadingDialog;
import com.pelvinia.rooshi.entity.ClauseInfoVo;
import com.pelvinia.rooshi.entity.UserEntity;
import com.pelvinia.rooshi.event.EventMessage;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.httprequest.RetrofitUtil;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.DesUtil;
import com.pelvinia.rooshi.utils.PhoneUtil;
import com.pelvinia.rooshi.utils.SharedPrefs;
import com.pelvinia.rooshi.utils.ToastUtils;
import com.pelvinia.rooshi.utils.UserManager;
import com.pelvinia.rooshi.utils.im.ImUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends LightStatusBarActivity implements View.OnClickListener {
    @BindView(R.id.edt_register_phone)
    EditText mEdtPhone;
    @BindView(R.id.edt_register_code)
    EditText mEdtCode;
    @BindView(R.id.tv_register_obtain)
    TextView mIvObtain;
    /**
     * Holds the latest SMS-code request stream and is replaced on every request.
     */
    Observable<Object> codeObservable;
    @BindView(R.id.edt_register_password)
    EditText mEdtPassword;
    @BindView(R.id.rl_login_back)
    RelativeLayout rl_login_back;
    @BindView(R.id.iv_register_useragreement)
    ImageView cbRegister;
    @BindView(R.id.btn_register_ok)
    Button btnRegisterOk;
    @BindView(R.id.tv_register_some)
    TextView tv_register_some;
    /**
     * Both flags start true and submit needs both; showClauses sets both back to true.
     */
    private boolean checknum = true;
    private boolean checknumsd = true;
    private UserApi mTestApi;
    private ConfigApi configApi;

    /**
     * Static so it survives a new instance: wall-clock milliseconds of the last successful code
     * send. At 0 the difference in init is far above 60 s, so no countdown resumes.
     */
    private static long time = 0;
    private LoadingDialog loadingDialog;

    private void initAgreementTouch() {
        // Returning true consumes the touch, so the icon ignores it while checknumsd is false;
        // returning false lets normal handling run.
        cbRegister.setOnTouchListener((v, event) -> {
            if (!checknumsd) {
                ToastUtils.showToast(RegisterActivity.this, "请先阅读用户注册协议");
                return true;
            }
            return false;
        });
    }

    CountDownTimer countDownTimer;

    /**
     * isDown is true only for a fresh send, which records the timestamp. When init resumes the
     * countdown it passes false so the original send time is kept. The button stays disabled and
     * dimmed until onFinish.
     */
    private void startCountDown(long millisInFuture, boolean isDown) {
        if (isDown) {
            time = System.currentTimeMillis();
        }
        mIvObtain.setEnabled(false);
        mIvObtain.setAlpha(0.5f);
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59 400 ms left shows 59.
                mIvObtain.setText(millisUntilFinished / 1000 + "s 后重试");
            }

            @Override
            public void onFinish() {
                mIvObtain.setAlpha(1f);
                mIvObtain.setEnabled(true);
                mIvObtain.setText("获取验证码");
            }
        };
        countDownTimer.start();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    /**
     * Set by handleRegisterSuccess before loginChat runs; both chat callbacks read this field.
     */
    private UserEntity user;

    private void loginChat(UserEntity user) {
        // Passes the field this.user, not the parameter; at the only call site they are the same
        // object.
        ImUtils.getInstance().register(this, this.user, new EMCallBack() {
            @Override
            public void onSuccess() {
                registerChat(RegisterActivity.this.user);
            }

            @Override
            public void onError(int code, String error) {
                // On failure login2 is never reached, so only the dialog is closed.
                ToastUtils.showToast(RegisterActivity.this, "注册环信失败");
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }


    @Override
    protected void init() {
        // 一分钟内已获取过验证码时继续倒计时
        long temp = System.currentTimeMillis() - time;
        // Example: a code sent 20 s ago gives temp = 20 000, so the countdown resumes for 40 000
        // ms without resetting time.
        if (temp < 60 * 1000) {
            startCountDown(60 * 1000 - temp, false);
        } else {
            mIvObtain.setEnabled(true);
        }
        // Routes clicks on these four views to onClick.
        setOnClickListeners(this, btnRegisterOk, mIvObtain, tv_register_some, rl_login_back);
    }


    @Override
    public void onClick(View v) {
        // The click is dropped whenever ClickUtil.onClick returns false.
        if (!ClickUtil.onClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_register_some:
                showLoading("加载中...");
                configApi = retrofit.create(ConfigApi.class);
                configApi
                        .listClauseInfos("CLAUS_REGIST")
                        .filter(RegisterActivity::isNotEmpty)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<List<ClauseInfoVo>>(this) {
                            @Override
                            public void onNext(List<ClauseInfoVo> clauseInfoVos) {
                                showClauses(clauseInfoVos);
                            }

                            // Opens the first clause's content in H5Activity, marks the agreement
                            // accepted and shows the selected icon.
                            public void showClauses(List<ClauseInfoVo> clauseInfoVos) {
                                checknumsd = true;
                                H5Activity.start(RegisterActivity.this, clauseInfoVos.get(0).getContent(),
                                        "注册协议", 1);
                                checknum = true;
                                cbRegister.setImageResource(R.drawable.select_this);
                            }
                        });
                break;
            case R.id.tv_register_obtain:
                // The number is trimmed before both checks here and again before every request.
                if (TextUtils.isEmpty(mEdtPhone.getText().toString().trim())) {
                    ToastUtils.showMessage(mContext, "请输入手机号");
                    return;
                }
                if (!PhoneUtil.isValidPhone(mEdtPhone.getText().toString().trim())) {
                    ToastUtils.showMessage(mContext, "手机号码格式不正确");
                    return;
                }
                requestSmsCode();
                break;
            case R.id.btn_register_ok:
                if (TextUtils.isEmpty(mEdtPhone.getText().toString().trim())) {
                    ToastUtils.showMessage(mContext, "请输入手机号");
                    return;
                }
                if (!PhoneUtil.isValidPhone(mEdtPhone.getText().toString().trim())) {
                    ToastUtils.showMessage(mContext, "手机号码格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(mEdtCode.getText().toString().trim())) {
                    ToastUtils.showMessage(mContext, "请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(mEdtPassword.getText().toString().trim())) {
                    ToastUtils.showMessage(mContext, "请输入密码");
                    return;
                }

                // Length is measured after trimming, so " 12345 " counts as 5 characters and is
                // rejected.
                if (mEdtPassword.getText().toString().trim().length() < 6) {
                    ToastUtils.show("密码不能小于6位");
                    return;
                }

                if (!(checknumsd && checknum)) {
                    ToastUtils.showToast(RegisterActivity.this, "请先阅读注册协议");
                    return;
                }
                submitRegister();
                break;
            case R.id.rl_login_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Declared to throw Exception so it fits the RxJava Predicate used in the filter above.
     */
    private static boolean isNotEmpty(final List list) throws Exception {
        return list.size() > 0;
    }

    private void requestSmsCode() {
        // Disabled right away so the request can't be repeated while in flight. onError re-enables
        // it; on success the countdown's onFinish does.
        mIvObtain.setEnabled(false);
        String encrypt = "";
        try {
            // If encryption throws, encrypt stays empty and the request is still sent.
            encrypt = DesUtil.encrypt(mEdtPhone.getText().toString().trim(), "DES_KEY_LOGIN");
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoading();
        // Sends the plain number along with its encrypted copy.
        codeObservable = mTestApi.sendMobileCode(
                "1", null,
                mEdtPhone.getText().toString().trim(),
                encrypt, 2);
        codeObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mIvObtain.setEnabled(true);
                    }

                    @Override
                    public void onNext(Object o) {
                        ToastUtils.showToast(RegisterActivity.this, "手机验证码发送成功");
                        // Passing true stamps time so a reopened screen can resume this countdown.
                        startCountDown(60 * 1000, true);
                    }
                });
    }

    private void registerChat(UserEntity userEntity) {
        // On either result the dialog is dismissed; only success changes the activity stack.
        ImUtils.getInstance().login2(this, userEntity, new EMCallBack() {
            @Override
            public void onSuccess() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                List<Activity> stack = BaseAppManager.getInstance().getActivities();
                // Example: with a stack ending LoginActivity then RegisterActivity, the
                // second-last entry is LoginActivity, so 2 is passed; otherwise 1.
                BaseAppManager.getInstance().removeSomeActivity(stack.size() > 1 && stack.get(stack.size() - 2) instanceof LoginActivity ? 2 : 1);
            }

            @Override
            public void onError(int code, String error) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private void submitRegister() {
        String encrypt = "";
        try {
            encrypt = DesUtil.encrypt(mEdtPassword.getText().toString().trim(), "DES_KEY_PASSWORD");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new dialog is made for each submit and kept in the field, because the chat callbacks
        // dismiss it later.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("加载中");
        loadingDialog.show();
        mTestApi
                .register(
                        mEdtPhone.getText().toString().trim(),
                        encrypt,
                        mEdtCode.getText().toString().trim()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    public void handleRegisterSuccess(final UserEntity data) {

                        // Must be set before loginChat, whose callbacks read the field rather than
                        // the argument.
                        user = data;
                        // Saves the whole user as JSON plus the mobile number under a separate
                        // key.
                        SharedPrefs.getInstance(RegisterActivity.this).putString("user_info", new Gson().toJson(data));
                        SharedPrefs.getInstance(RegisterActivity.this).putString("USER_ACCOUNT", data.getMobile());
                        RetrofitUtil.editUserInfo(RegisterActivity.this, data);
                        // Posts an EventMessage with code 3 on the default bus.
                        EventBus.getDefault().post(new EventMessage(3));
                        UserManager.getInstance().saveUser(RegisterActivity.this, data);
                        loginChat(data);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast relies on register emitting a UserEntity.
                        UserEntity userEntity = (UserEntity) o;
                        handleRegisterSuccess(userEntity);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Created before any click can reach requestSmsCode or submitRegister, both of which use
        // it.
        mTestApi = retrofit.create(UserApi.class);
        // Needs cbRegister bound by this point, because the listener is attached directly to it.
        initAgreementTouch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops tick and finish callbacks from updating views after destroy; the static
        // time remains for the next instance.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
