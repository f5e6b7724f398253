/*
 * Wraps the WeChat open SDK to start an app payment. create builds the IWXAPI from the pay
 * parameters' app id, register registers that id, and pay fills a PayReq from the same parameters
 * and sends it. Only failures to start are reported, through an optional callback run on the
 * attached activity's UI thread.
 */
package com.pelvinia.rooshi.wxapi;

import android.app.Activity;

import com.pelvinia.rooshi.entity.CreateWechatPayResVo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts a WeChat app payment from the backend's pay parameters. Failures to start are reported
 * through the callback on the attached activity's UI thread; the paid state itself is checked with
 * the backend by the caller.
 */
public class WxPayHelper {

    public interface PayCallback {
        void onResult(boolean success, String msg);
    }

    private final IWXAPI api;
    private final String appId;
    /**
     * Not final, so attach can swap in a newer activity, and results go to whichever activity is
     * attached when they occur.
     */
    private Activity activity;
    private PayCallback callback;

    /**
     * Private, so instances come from create.
     */
    private WxPayHelper(Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
        api = WXAPIFactory.createWXAPI(activity, appId);
    }

    public static WxPayHelper create(CreateWechatPayResVo vo, Activity activity) {
        return new WxPayHelper(activity, vo.getAppid());
    }

    public void register() {
        api.registerApp(appId);
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    public void pay(CreateWechatPayResVo vo) {
        // Without WeChat installed, no request is sent and the callback gets false.
        if (!api.isWXAppInstalled()) {
            result(false, "未安装微信");
            return;
        }
        PayReq req = new PayReq();
        req.appId = vo.getAppid();
        req.partnerId = vo.getPartnerid();
        req.prepayId = vo.getPrepayid();
        req.nonceStr = vo.getNonceStr();
        req.timeStamp = vo.getTimeStamp();
        // A fixed value, not taken from the backend parameters.
        req.packageValue = "Sign=WXPay";
        req.sign = vo.getSign();
        // true only means the request was handed to WeChat; a successful payment is never reported
        // through this class.
        if (!api.sendReq(req)) {
            result(false, "调起微信支付失败");
        }
    }

    /**
     * Without a callback the result is dropped; the shown calls only ever pass false.
     */
    private void result(boolean success, String msg) {
        if (callback != null) {
            activity.runOnUiThread(() -> callback.onResult(success, msg));
        }
    }
}
