/*
 * Lets the user pay an order with Alipay or WeChat Pay, using the order id, amount and type code
 * that startPayActivity puts in the Intent. The pay button fetches provider parameters from PayApi
 * by order id. Alipay runs PayTask on a worker thread and returns its result map through
 * payHandler; WeChat hands the parameters to WxPayHelper and sets awaitingPayResult. If that flag
 * is still set when the activity returns to the foreground, onResume asks HouseApi for the order
 * status. Each reported outcome calls PayResultActivity.startResult with 1 for success or 2 for
 * failure, plus fromType; confirmed payments first notify the server and post a PayResultEvent.
 */
package com.pelvinia.rooshi.modules.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.HouseApi;
import com.pelvinia.rooshi.api.PayApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.event.PayResultEvent;
import com.pelvinia.rooshi.entity.CreateWechatPayResVo;
import com.pelvinia.rooshi.entity.PayResult;
import com.pelvinia.rooshi.global.AppGlobals;
import com.pelvinia.rooshi.httprequest.ApiException;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.MoneyFormat;
import com.pelvinia.rooshi.utils.ToastUtils;
import com.pelvinia.rooshi.wxapi.WxPayHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择支付方式界面
 */
public class PayActivity extends BaseActivity {

    private int fromType = -1;//订单类型
    /**
     * Both values are read from Intent extras in onCreate, and getStringExtra yields null when an
     * extra is absent. showAmount replaces a null or empty money with "0".
     */
    private String orderId = "";
    private String money = "";

    private RadioGroup payTypeGroup;
    private RadioButton alipayRadio;
    private RadioButton wechatRadio;
    private Button payButton;
    private TextView amountText;

    private LinearLayout payContainer;

    /**
     * Set just before WeChat payment starts. Whichever runs first, the WxPayHelper callback or
     * onResume, clears it, so onResume queries the status at most once per WeChat attempt.
     */
    private boolean awaitingPayResult = false;

    private IWXAPI wxApi;

    /**
     * Only the pay button uses this listener. If neither radio button is checked, a click does
     * nothing.
     */
    private View.OnClickListener payClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!ClickUtil.onClick()) {
                return;
            }
            final int i = v.getId();
            if (i == R.id.btn_pay) {
                if (alipayRadio.isChecked()) {
                    payWithAlipay();
                } else if (wechatRadio.isChecked()) {
                    payWithWechat("", "");
                }
            }
        }
    };

    @Override
    protected void init() {
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentViewWithDefaultTitle(R.layout.activity_pay, "支付");

        // A missing "from" extra gives 0, replacing the field's initial -1. PayResultActivity
        // sends any value other than 1 or 2 through its default branch.
        fromType = getIntent().getIntExtra("from", 0);
        orderId = getIntent().getStringExtra("orderId");
        money = getIntent().getStringExtra("money");

        bindViews();
        bindListeners();

        initAmount();
    }

    private void bindListeners() {
        payButton.setOnClickListener(payClickListener);
    }

    private void initAmount() {
        showAmount();
    }

    private PayApi apiService;


    private void payWithWechat(String orderNumber, String total) {

        showLoading("加载中");
        // A fresh PayApi proxy is created for each request and stored in apiService, which every
        // pay and notify method overwrites.
        apiService = retrofit.create(PayApi.class);
        apiService.getWechatPayParams(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver(this) {

            // This is not an observer override. onNext casts the emitted object to
            // CreateWechatPayResVo and calls this method on the main thread.
            public void handleWechatPayParams(CreateWechatPayResVo wechatPayResVo) {
                Log.e("PayActivity", wechatPayResVo.toString());

                AppGlobals.cityCode = null;

                PayReq req = new PayReq();
                wxApi = WXAPIFactory.createWXAPI(PayActivity.this, wechatPayResVo.appid);

                wxApi.registerApp(wechatPayResVo.appid);

                req.appId = wechatPayResVo.getAppid();

                req.partnerId = wechatPayResVo.getPartnerid();

                req.prepayId = wechatPayResVo.getPrepayid();

                req.nonceStr = wechatPayResVo.getNonceStr();

                req.timeStamp = wechatPayResVo.getTimeStamp();

                req.packageValue = "Sign=WXPay";

                req.sign = wechatPayResVo.getSign();

                req.extData = "app data";

                WxPayHelper wxPayHelper = WxPayHelper.create(wechatPayResVo, PayActivity.this);
                wxPayHelper.register();
                wxPayHelper.attach(PayActivity.this);
                // Set before the callback is attached and pay starts. When the user comes back
                // from WeChat, onResume can then check the status if no callback has cleared the
                // flag yet.
                awaitingPayResult = true;
                wxPayHelper.setCallback(new WxPayHelper.PayCallback() {
                    @Override
                    public void onResult(boolean f, String err) {
                        awaitingPayResult = false;
                        if (f) onPaymentConfirmed();
                        else {
                            ToastUtils.show("支付失败");
                            PayResultActivity.startResult(PayActivity.this, 2, fromType);
                        }
                    }
                });
                wxPayHelper.pay(wechatPayResVo);


            }

            @Override
            public void onNext(Object o) {
                handleWechatPayParams((CreateWechatPayResVo) o);
            }

        });
    }

    /**
     * Holds the signed order string from getAlipayPayParams. The worker thread reads it after
     * onNext has assigned it.
     */
    String alipayOrderInfo = "";

    private void payWithAlipay() {

        showLoading("加载中");

        apiService = retrofit.create(PayApi.class);
        apiService.getAlipayPayParams(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Object>(this) {


            @Override
            public void onNext(Object o) {
                // The response is cast to String, so getAlipayPayParams must emit the order-info
                // string itself.
                alipayOrderInfo = (String) o;

                // 支付宝调用需在子线程中执行，结果通过 Handler 回到主线程
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(PayActivity.this);
                        // payV2 blocks this worker thread until the Alipay flow returns a map of
                        // result fields.
                        Map<String, String> result = alipay.payV2(alipayOrderInfo, true);

                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = result;
                        // payHandler handles only messages with what 0.
                        payHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();

            }

        });
    }


    /**
     * Because the Handler is built as a field while the activity is created, the no-argument
     * constructor binds it to the main thread's Looper. handleMessage therefore runs on the UI
     * thread.
     */
    @SuppressLint("HandlerLeak")
    Handler payHandler = new Handler() { // 支付宝处理返回支付结果
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");

                        onPaySuccess();

                    } else {

                        // Every status other than 9000 ends on the failure page via showPayResult,
                        // with no server check. This includes 8000 and 6004, where the payment may
                        // already have gone through.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态");
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            showToast("订单支付失败");
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            showToast("重复请求");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            showToast("用户中途取消");
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            showToast("网络连接出错");
                        } else if (TextUtils.equals(resultStatus, "6004")) {
                            showToast("支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态");
                        } else {
                            showToast("其它支付错误");
                        }
                        showPayResult();
                    }

                    break;
                }
            }
        }
    };

    private void showPayResult() {
        // Type 2 marks failure for PayResultActivity, and fromType selects its 诚意金 or 定金 wording.
        PayResultActivity.startResult(this, 2, fromType);
    }

    /**
     * Entry point that stores the three values as extras, which onCreate reads back.
     */
    public static void startPayActivity(Context context, int fromType, String orderId, String money) {
        Intent payIntent = new Intent(context, PayActivity.class);
        payIntent.putExtra("from", fromType);
        payIntent.putExtra("orderId", orderId);
        payIntent.putExtra("money", money);

        context.startActivity(payIntent);
    }

    private void bindViews() {
        payTypeGroup = (RadioGroup) findViewById(R.id.rg_driving_pay);
        alipayRadio = (RadioButton) findViewById(R.id.rb_pay_ailpay);
        wechatRadio = (RadioButton) findViewById(R.id.rb_pay_wechat);
        payButton = (Button) findViewById(R.id.btn_pay);
        payContainer = (LinearLayout) findViewById(R.id.view3);
        amountText = (TextView) findViewById(R.id.tv_pay_show_text);
    }

    private void showAmount() {
        // TextUtils.isEmpty is also true for null, so money is never null past this point. An
        // absent amount shows as ¥ followed by MoneyFormat's rendering of "0".
        if (TextUtils.isEmpty(money)) {
            money = "0";
        }
        setText(amountText, "¥" + MoneyFormat.format(money));
        if (money != null) {
            payButton.setText("确定支付¥" + MoneyFormat.format(money));
        }
    }


    /**
     * Runs after Alipay reports 9000. It calls notifyAlipayPaySync, and only when that call emits
     * does it post PayResultEvent for orderId and open the success page (type 1).
     */
    private void onPaySuccess() {

        apiService = retrofit.create(PayApi.class);
        apiService.notifyAlipayPaySync(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Object>(this) {

            @Override
            public void onNext(Object o) {
                EventBus.getDefault().post(new PayResultEvent(orderId));

                PayResultActivity.startResult(PayActivity.this, 1, fromType);

            }

        });
    }

    /**
     * WeChat counterpart of onPaySuccess, reached from the WxPayHelper callback or the onResume
     * status check. Unlike the Alipay path, it opens the success page before posting the event.
     */
    private void onPaymentConfirmed() {

        apiService = retrofit.create(PayApi.class);
        apiService.notifyWechatPaySync(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Object>(this) {

            @Override
            public void onNext(Object o) {
                PayResultActivity.startResult(PayActivity.this, 1, fromType);

                EventBus.getDefault().post(new PayResultEvent(orderId));
            }
        });
    }


    /**
     * Logs each message at error level before showing it as a toast, so every Alipay status text
     * also appears in logcat.
     */
    public void showToast(String test) {

        Log.e("PayActivity", test);
        ToastUtils.show(test);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before the request, so a later onResume, for example after returning from the
        // result page, does not query again.
        if (awaitingPayResult) {
            awaitingPayResult = false;

            showLoading("检查支付结果");

            retrofit.create(HouseApi.class).getPaySuccessStatus(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Object>(this) {

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Only an ApiException leads to the failure page; other errors are left to
                    // BaseObserver.onError.
                    if (e instanceof ApiException) {
                        PayResultActivity.startResult(PayActivity.this, 2, fromType);
                    }
                }

                public void handlePaySuccessStatus(String status) {
                    // A null or "no" status counts as failed. Any other string, for example "yes",
                    // is treated as paid and triggers onPaymentConfirmed.
                    if (status == null || status.equals("no")) {
                        ToastUtils.show("支付失败");
                        PayResultActivity.startResult(PayActivity.this, 2, fromType);
                    } else {
                        onPaymentConfirmed();
                    }
                }

                @Override
                public void onNext(Object o) {

                    handlePaySuccessStatus((String) o);
                }

            });
        }
    }
}
