/*
 * Declares entrustment endpoints: the grab-order hall and grabbing an order, published entrusts by
 * category, find-house and listing submissions, the broker's own grab records, area filter data,
 * completion, details and cancellation. Methods marked @FormUrlEncoded send their values in the
 * request body through @Field, and the rest put them in the query string. Grab records and
 * grab-order details share RobOrderVo, and the entrust list and entrust detail share EntrustVo, so
 * a change to either entity affects both paths.
 */
package com.pelvinia.rooshi.api;

import com.pelvinia.rooshi.entity.EMoneyOrderVo;
import com.pelvinia.rooshi.entity.EntrustVo;
import com.pelvinia.rooshi.entity.FilterData;
import com.pelvinia.rooshi.entity.GrabOrderVo;
import com.pelvinia.rooshi.entity.RobOrderVo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EntrustApi {

  // 委托大厅
  @GET("entrust/gradOrderList")
  Observable<List<GrabOrderVo>> listGrabOrders(@Query("pageCurrent") int pageCurrent,
      @Query("pageSize") int pageSize);

  // 抢单
  @FormUrlEncoded
  @POST("entrust/gradOrderSubmit")
  Observable<Object> submitGrabOrder(@Field("entrustId") String id);

  // 用户发布委托
  @GET("entrust/showEntrustList")
  Observable<List<EntrustVo>> listEntrusts(@Query("category") String category,
      @Query("pageCurrent") int pageCurrent,
      @Query("pageSize") int pageSize);

  // 求租求购
  @POST("entrust/submitFindHouse")
  Observable<String> submitFindHouse(@Query("name") String name,
                                     @Query("mobile") String mobile,
                                     @Query("areaId") String areaId,
                                     @Query("acreageId") String acreageId,
                                     @Query("priceId") String priceId,
                                     @Query("type") String type,
                                     @Query("remarks") String remarks);

  // 房源委托
  @FormUrlEncoded
  @POST("entrust/subEntrust")
  Observable<String> submitEntrust(@Field("name") String name,
      @Field("mobile") String mobile,
      @Field("houseName") String houseName,
      @Field("houseNo") String houseNo,
      @Field("areaId") String areaId,
      @Field("acreageId") String acreageId,
      @Field("price") String price,
      @Field("type") String type,
      @Field("remarks") String remarks);

  // 我的抢单记录
  @GET("entrust/myGradOrderList")
  Observable<List<RobOrderVo>> listMyGrabOrders(@Query("pageCurrent") int pageCurrent,
      @Query("pageSize") int pageSize);


  // 委托区域筛选数据
  @GET("entrust/entrustArea")
  Observable<FilterData> getEntrustArea(@Query("category") String category);

  // 完成委托
  @GET("entrust/brokerComplete")
  Observable<Object> completeBrokerOrder(@Query("gradOrderId") String gradOrderId);

  /**
   * The lookup is keyed by entrustId, the same parameter name that submitGrabOrder posts as a form
   * field and cancelEntrust sends as a query value.
   */
  @GET("entrust/entrustDetail")
  Observable<EntrustVo> getEntrustDetail(@Query("entrustId") String entrustId);

  /**
   * gradOrderId is also the key that completeBrokerOrder sends.
   */
  @GET("entrust/getGradOrderInfo")
  Observable<RobOrderVo> getGrabOrderInfo(@Query("gradOrderId") String gradOrderId);

  /**
   * This path sits under house/ rather than entrust/, and its result type is the same
   * EMoneyOrderVo that HouseApi.listMyOrders returns in a list.
   */
  @GET("house/myOrderDetail")
  Observable<EMoneyOrderVo> getMyOrderDetail(@Query("orderId") String orderId);

  // 委托撤销
  @POST("entrust/cancelEntrust")
  Observable<Object> cancelEntrust(@Query("entrustId") String entrustId);
}
