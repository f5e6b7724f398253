/*
 * Declares the broker endpoints as a Retrofit interface: the broker home page, a broker's houses,
 * a filtered broker list, one broker's detail, a broker's reviews and review submission. Each call
 * returns an RxJava Observable that emits the decoded response, and no request is sent until a
 * caller subscribes.
 */
package com.pelvinia.rooshi.api;

import com.pelvinia.rooshi.entity.BrokerComment;
import com.pelvinia.rooshi.entity.BrokerDetailsVo;
import com.pelvinia.rooshi.entity.BrokerHomeData;
import com.pelvinia.rooshi.entity.BrokerVo;
import com.pelvinia.rooshi.entity.HouseVo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BrokerApi {

  // 经纪人模块主页面
  @GET("broker/homePageBroker")
  Observable<BrokerHomeData> loadHomePage(@Query("pageCurrent") int pageCurrent,
      @Query("pageSize") int pageSize);

  /**
   * The paging ints are always sent, while brokerId and realEstateId are Strings, so passing null
   * leaves that parameter out of the URL.
   */
  @GET("broker/getHouseListByBroker")
  Observable<List<HouseVo>> listHousesByBroker(@Query("pageCurrent") int pageCurrent,
      @Query("pageSize") int pageSize,
      @Query("brokerId") String brokerId,
      @Query("realEstateId") String realEstateId);

  @GET("broker/list")
  Observable<List<BrokerVo>> listBrokers(@Query("pageCurrent") int pageCurrent,
      @Query("pageSize") int pageSize,
      @Query("area") String area,
      @Query("name") String name,
      @Query("sort") String sort);

  @GET("broker/detail")
  Observable<BrokerDetailsVo> getBrokerDetail(@Query("brokerId") String brokerId);

  /**
   * A page of reviews comes back as one BrokerComment object rather than as a list.
   */
  @GET("broker/reviewList")
  Observable<BrokerComment> listReviews(@Query("brokerId") String brokerId,
      @Query("pageCurrent") int pageCurrent,
      @Query("pageSize") int pageSize);


  /**
   * Every value, including the review text, travels as a URL query parameter on this POST, and
   * star is sent as a String.
   */
  @POST("broker/submitReview")
  Observable<Object> submitReview(@Query("star") String star,
      @Query("content") String content,
      @Query("parentId") String parentId,
      @Query("brokerId") String brokerId,
      @Query("type") String type);

}
