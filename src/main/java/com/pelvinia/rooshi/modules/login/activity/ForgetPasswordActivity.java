/*
 * Lets the user change or set an account password by phone verification: enter a phone number,
 * request an SMS code, then submit the code and a new password. start writes title and type into
 * static fields before launching, so they and lastSendTime are shared by every instance and
 * outlive the activity; init reads them. onClick validates input, then calls sendCode or
 * resetPassword, which encrypt with DesUtil, call UserApi on an io thread and handle results on
 * the main thread. startCountdown locks the code button for the remaining cooldown, and onDestroy
 * cancels the timer.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.UserApi;
import com.pelvinia.rooshi.base.LightStatusBarActivity;
import com.pelvinia.rooshi.event.PasswordSetEvent;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.DesUtil;
import com.pelvinia.rooshi.utils.KeyboardUtils;
import com.pelvinia.rooshi.utils.PhoneUtil;
import com.pelvinia.rooshi.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends LightStatusBarActivity implements View.OnClickListener {
    //标题
    private static String title;
    //功能类型，1. 修改密码，2. 设置密码
    private static int type;
    //上次发送验证码的时间
    private static long lastSendTime;
    //手机号码
    @BindView(R.id.edt_forget_phone)
    EditText mEdtPhone;
    //验证码
    @BindView(R.id.edt_forget_code)
    EditText mEdtCode;
    //获取验证码
    @BindView(R.id.tv_forget_obtain)
    TextView mTvObtain;

    @BindView(R.id.tv_fp_title)
    TextView tv_fp_title;

    Observable<Object> subscription;
    private CountDownTimer countDownTimer;
    //密码
    @BindView(R.id.edt_forget_password)
    EditText mEdtPassword;
    //确定
    @BindView(R.id.btn_register_ok)
    Button btnRegisterOk;
    @BindView(R.id.rl_login_back)
    RelativeLayout rl_login_back;

    private UserApi api;

    /**
     * Locks the code button for millisUntilFinished ms, ticking once per second; resend true
     * stamps lastSendTime as now, while false resumes a cooldown already stamped (as init does).
     */
    private void startCountdown(long millisUntilFinished, boolean resend) {
        if (resend) {
            lastSendTime = System.currentTimeMillis();
        }
        mTvObtain.setEnabled(false);
        // Half opacity gives the disabled button a dimmed look; onFinish restores it to 1.
        mTvObtain.setAlpha(.5f);
        countDownTimer = new CountDownTimer(millisUntilFinished, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds left, truncating: 44999 ms shows "44s", so
                // the label never rounds up.
                mTvObtain.setText(millisUntilFinished / 1000 + "s 后重试");
            }

            @Override
            public void onFinish() {
                // Once time runs out the button returns to full opacity, becomes clickable and
                // shows its original label again.
                mTvObtain.setAlpha(1);
                mTvObtain.setEnabled(true);
                mTvObtain.setText("获取验证码");
            }
        };
        countDownTimer.start();
    }


    /**
     * title and type are stored in static fields instead of the Intent, so each launch must go
     * through start; the last values set win for every instance created afterwards.
     */
    public static void start(Context context, String title, int type) {
        ForgetPasswordActivity.title = title;
        ForgetPasswordActivity.type = type;
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        context.startActivity(intent);
    }

    private void setupViews() {

    }

    /**
     * The button is disabled first so repeat taps cannot fire a second request while this one is
     * pending; success starts a full 60 s cooldown, an error re-enables the button.
     */
    public void sendCode() {
        mTvObtain.setEnabled(false);
        String aResult = "";
        try {
            aResult = DesUtil.encrypt(mEdtPhone.getText().toString().trim(), "DES_KEY_PHONE");
        } catch (Exception e) {
            e.printStackTrace();
        }

        showLoading();
        // Both the trimmed phone number and its encrypted form are sent; the request runs only
        // when the Observable is subscribed below.
        subscription = api.sendMobileCode("2", "", mEdtPhone.getText().toString().trim(), aResult, 2);

        subscription
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(ForgetPasswordActivity.this) {
                    @Override
                    public void onNext(Object object) {
                        // resend true stamps lastSendTime, so reopening the screen within 60 s
                        // resumes the remaining wait instead of allowing a new code.
                        startCountdown(60000, true);
                        ToastUtils.show(ForgetPasswordActivity.this, "手机验证码发送成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver's own error handling runs first, then the button is
                        // re-enabled so the user can retry at once without waiting for a cooldown.
                        super.onError(e);
                        mTvObtain.setEnabled(true);
                    }
                });
    }

    /**
     * Sends phone, code and password as typed, without trimming, though onClick validated trimmed
     * text; the password is DES-encrypted before sending.
     */
    public void resetPassword() {
        String password = "";
        try {
            password = DesUtil.encrypt(mEdtPassword.getText().toString(), "DES_KEY_PASSWORD");
        } catch (Exception e) {
            e.printStackTrace();
        }
        api.resetPassword(mEdtPhone.getText().toString(), mEdtCode.getText().toString(), password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(ForgetPasswordActivity.this) {
                    @Override
                    public void onNext(String s) {
                        // type 1 reports a changed password and type 2 a newly set one; only type
                        // 2 also posts PasswordSetEvent on the default EventBus so subscribers can
                        // react, then the screen closes.
                        ToastUtils.show(ForgetPasswordActivity.this, type == 1 ? "密码修改成功" : "密码设置成功");
                        if (type == 2) {
                            EventBus.getDefault().post(new PasswordSetEvent());
                        }
                        finish();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // retrofit is not declared here, so it comes from the base class; api must be created
        // before any click reaches sendCode or resetPassword.
        api = retrofit.create(UserApi.class);
    }

    @Override
    protected void init() {
        // Example: a code sent 20000 ms ago gives span 20000, so the button stays locked for 40000
        // ms; at first launch lastSendTime is 0, the span is huge and the button is enabled.
        long span = System.currentTimeMillis() - lastSendTime;
        if (span < 60000) {
            startCountdown(60000 - span, false);
        } else {
            mTvObtain.setEnabled(true);
        }
        tv_fp_title.setText(title);
        setupViews();
        // this activity handles clicks on the confirm button, the get-code label and the back
        // area.
        setOnClickListeners(this, btnRegisterOk, mTvObtain, rl_login_back);
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtil rejects are dropped before any branch runs.
        if (!ClickUtil.onClick()) {
            return;
        }
        switch (v.getId()) {
            // Checks run in order and the first failure shows a toast and stops: empty phone,
            // invalid phone, empty code, empty password, then password under 6 characters after
            // trimming, so " 12345 " fails with length 5.
            case R.id.btn_register_ok:
                if (TextUtils.isEmpty(mEdtPhone.getText().toString().trim())) {
                    ToastUtils.showLong(mContext, "请输入手机号");
                } else if (!PhoneUtil.isValid(mEdtPhone.getText().toString().trim())) {
                    ToastUtils.showLong(mContext, "手机号码格式不正确");
                } else if (TextUtils.isEmpty(mEdtCode.getText().toString().trim())) {
                    ToastUtils.showLong(mContext, "请输入手机验证码");
                } else if (TextUtils.isEmpty(mEdtPassword.getText().toString().trim())) {
                    ToastUtils.showLong(mContext, "请输入密码");
                } else if (mEdtPassword.getText().toString().trim().length() < 6) {
                    ToastUtils.showLong(mContext, "密码不能小于6位");
                } else {
                    resetPassword();
                }
                break;
            case R.id.tv_forget_obtain:
                // Only the phone number is checked before a code is requested; code and password
                // fields are ignored here.
                if (TextUtils.isEmpty(mEdtPhone.getText().toString().trim())) {
                    ToastUtils.showLong(mContext, "请输入手机号");
                } else if (!PhoneUtil.isValid(mEdtPhone.getText().toString().trim())) {
                    ToastUtils.showLong(mContext, "手机号码格式不正确");
                } else {
                    sendCode();
                }
                break;
            case R.id.rl_login_back:
                finish();
                break;
            default:
                // Any other view id only hides the soft keyboard.
                KeyboardUtils.hideSoftInput(getWindow().getDecorView());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching views after destroy; lastSendTime is static and
        // stays, so the cooldown carries over to the next instance.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


}
