/*
 * Fetches WeChat Pay or Alipay payment parameters for an order and calls each provider's app-sync
 * notify endpoint, with every call keyed by orderno. The WeChat parameters arrive as a structured
 * object and the Alipay ones as a plain String.
 */
package com.pelvinia.rooshi.api;

import com.pelvinia.rooshi.entity.CreateWechatPayResVo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PayApi {

  @POST("wxpay/getPayParams")
  Observable<CreateWechatPayResVo> getWechatPayParams(@Query("orderno") String orderno);

  @POST("alipay/getPayParams")
  Observable<String> getAlipayPayParams(@Query("orderno") String orderno);

  @GET("wxpay/payNotifyByAppSync")
  Observable<Object> notifyWechatPaySync(@Query("orderno") String orderno);

  @GET("alipay/payNotifyByAppSync")
  Observable<Object> notifyAlipayPaySync(@Query("orderno") String orderno);

}
