/*
 * Declares the housing endpoints for browsing, search, favourites, comparison, orders, mortgage
 * and tax calculation, maps, news, and estate and house details. Many lookups take every filter,
 * page and size as a String, so Retrofit drops any null argument from the query: with typeId "1",
 * pageCurrent "1", pageSize "10" and the other nine arguments null, filterHouses sends only those
 * three. listMapHouses and listMapPropertiesByType both call house/mapfilterHouse, the second
 * sending only typeId. The estate and house detail calls take the same id, type, page and size
 * shape.
 */
package com.pelvinia.rooshi.api;

import com.pelvinia.rooshi.entity.CalInfoNeed;
import com.pelvinia.rooshi.entity.CalResult;
import com.pelvinia.rooshi.entity.ComResult;
import com.pelvinia.rooshi.entity.EMoneyOrderVo;
import com.pelvinia.rooshi.entity.EatateDetail;
import com.pelvinia.rooshi.entity.HouseDetailsVo;
import com.pelvinia.rooshi.entity.HouseFilterVo;
import com.pelvinia.rooshi.entity.HouseOrderCreatedVo;
import com.pelvinia.rooshi.entity.HouseOtherInfo;
import com.pelvinia.rooshi.entity.HouseVo;
import com.pelvinia.rooshi.entity.MapQuVo;
import com.pelvinia.rooshi.entity.NewsVo;
import com.pelvinia.rooshi.entity.SimplePropertyVo;
import com.pelvinia.rooshi.entity.UserHomeData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HouseApi {

    // 获取精选页面
    @GET("house/homePage")
    Observable<UserHomeData> getHomePage(@Query("pageCurrent") int pageCurrent,
                                         @Query("pageSize") int pageSize,
                                         @Query("longitude") String longitude,
                                         @Query("latitude") String latitude
    );

    // 根据条件获取房源信息
    @GET("house/filterHouse")
    Observable<List<HouseVo>> filterHouses(@Query("typeId") String typeId,
                                           @Query("subwayStateId") String subwayStateId,
                                           @Query("cityareaid") String cityareaid,
                                           @Query("brokerId") String brokerId,
                                           @Query("estateId") String estateId,
                                           @Query("acreageId") String acreageId,
                                           @Query("priceId") String priceId,
                                           @Query("road") String road,
                                           @Query("realestateLevelId") String realestateLevelId,
                                           @Query("pageCurrent") String pageCurrent,
                                           @Query("pageSize") String pageSize,
                                           @Query("estType") String estType
    );

    // 房源详情--在访问详情之前调用
    @GET("house/houseDetailBefor")
    Observable<HouseOtherInfo> getHouseDetailBefore(@Query("houseid") String houseid,
                                                    @Query("userid") String userid);


    // 获取搜索页面需要的基本数据
    @GET("house/searchInfo")
    Observable<HouseFilterVo> getSearchInfo();

    // 获取热搜词
    @GET("house/getHotSearch")
    Observable<List<String>> getHotSearchWords(
            @Query("pageCurrent") String pageCurrent,
            @Query("pageSize") String pageSize
    );

    // 获取联想词
    @GET("house/getLenovoWord")
    Observable<List<String>> getLenovoWords(@Query("name") String name);

    // 搜索
    @GET("house/search")
    Observable<List<HouseVo>> searchHouses(@Query("houseName") String houseName,
                                              @Query("pageCurrent") int pageCurrent,
                                              @Query("pageSize") int pageSize
    );


    // 房源收藏
    @POST("house/addCollection")
    Observable<Object> addCollection(@Query("houseid") String houseid);

    // 取消收藏
    @POST("house/deleteCollection")
    Observable<Object> deleteCollection
    (@Query("houseid") String houseid);

    // 获取收藏房源列表
    @GET("house/myCollection")
    Observable<List<HouseVo>> listMyCollectionHouses(@Query("typeId") String typeId,
                                           @Query("subwayStateId") String subwayStateId,
                                           @Query("cityareaid") String cityareaid,
                                           @Query("brokerId") String brokerId,
                                           @Query("estateId") String estateId,
                                           @Query("acreageId") String acreageId,
                                           @Query("priceId") String priceId,
                                           @Query("road") String road,
                                           @Query("realestateLevelId") String realestateLevelId,
                                           @Query("pageCurrent") String pageCurrent,
                                           @Query("pageSize") String pageSize,
                                           @Query("estType") String estType
    );

    // 房源对比
    @GET("house/BeginCompare")
    Observable<ComResult> compareHouses(@Query("houseid1") String houseId1, @Query("houseid2") String houseid2);


    // 对比小区列表
    @GET("house/CompareRealEstateList")
    Observable<List<HouseVo>> listCompareRealEstates(@Query("pageCurrent") String pageCurrent, @Query("pageSize") String pageSize);

    // 我的订单列表
    @GET("house/myOrder")
    Observable<List<EMoneyOrderVo>> listMyOrders(@Query("pageCurrent") String pageCurrent, @Query("pageSize") String pageSize);

    // 删除订单
    @POST("house/deleteOrder")
    Observable<Object> deleteOrder(@Query("orderId") String id);

    // 提交税费信息
    @POST("mortgageCalculation/taxInfoSubmit")
    Observable<Object> submitTaxInfo(@Query("userid") String userid, @Query("acreage") String acreage, @Query("houseAscription") String houseAscription,
                                     @Query("issueDate") String issueDate, @Query("payTaxesDate") String payTaxesDate, @Query("originalInvoicePrice") String originalInvoicePrice,
                                     @Query("invoiceDate") String invoiceDate, @Query("finalPrice") String finalPrice, @Query("housePayType") String housePayType,
                                     @Query("buyerType") String buyerType, @Query("buyerName") String buyerName, @Query("buyerMobile") String buyerMobile
    );

    // 获取展开纳税数据
    @GET("mortgageCalculation/show")
    Observable<CalInfoNeed> getMortgageCalculationInfo();


    // 购房按揭计算-----------页面 返回值List<CalResult>
    @FormUrlEncoded
    @POST("mortgageCalculation/submit")
    Observable<List<CalResult>> calculateMortgage(@Field("price") String price, @Field("year") String year, @Field("rate") String rate);


    // 地图--------按条件获取房源信息
    @GET("house/mapfilterHouse")
    Observable<List<SimplePropertyVo>> listMapHouses(@Query("typeId") String typeId,
                                      @Query("subwayStateId") String subwayStateId,
                                      @Query("cityareaid") String cityareaid,
                                      @Query("brokerId") String brokerId,
                                      @Query("estateId") String estateId,
                                      @Query("acreageId") String acreageId,
                                      @Query("priceId") String priceId,
                                      @Query("road") String road,
                                      @Query("realestateLevelId") String realestateLevelId,
                                      @Query("estType") String estType
    );

    // 地图--------获取地图找房统计信息
    @GET("house/mapFindHouse")
    Observable<List<MapQuVo>> listMapAreas(@Query("pageCurrent") String pageCurrent, @Query("pageSize") String pageSize);


    // 地图--------按类型获取房源信息
    @GET("house/mapfilterHouse")
    Observable<List<SimplePropertyVo>> listMapPropertiesByType(@Query("typeId") String typeId);



    // 添加待访
    @POST("house/addHouse")
    Observable<Object> addHouse(
            @Query("houseid") String houseid
    );

    // 删除待访
    @POST("house/deleteHouse")
    Observable<Object> deleteHouse(
            @Query("houseid") String houseid
    );

    // 下单
    @POST("house/placeOrder")
    Observable<HouseOrderCreatedVo> placeOrder(@Query("houseId") String houseId);

    // 下单检测
    @POST("house/checkPayBefore")
    Observable<Object> checkPayBefore(@Query("orderId") String orderId);

    /**
     * 新闻列表
     */
    @GET("house/newsList")
    Observable<List<NewsVo>> listNews(@Query("pageCurrent") String pageCurrent, @Query("pageSize") String pageSize);

    /**
     * 付款结果
     */
    @GET("house/checkUserPaySuccess")
    Observable<String> getPaySuccessStatus(@Query("orderId") String id);

    /**
     * 小区详情
     */
    @GET("house/FindRealEatateDetail")
    Observable<EatateDetail> getRealEstateDetail(@Query("realeatateid") String realeatateid,
                                                 @Query("type") String type,
                                                 @Query("pageCurrent") String pageCurrent,
                                                 @Query("pageSize") String pageSize);

    /**
     * Loads one house by houseid with the same type, pageCurrent and pageSize parameters as
     * getRealEstateDetail, and because all four are Strings, a null one is left out of the URL.
     */
    @GET("house/FindHouseDetail")
    Observable<HouseDetailsVo> getHouseDetail(@Query("houseid") String houseid,
                                              @Query("type") String type,
                                              @Query("pageCurrent") String pageCurrent,
                                              @Query("pageSize") String pageSize
    );

    // 小区下推荐房源
    @GET("house/getHousesByEstateId")
    Observable<List<HouseVo>> listEstateHouses(@Query("realeatateid") String realeatateid,
                                                 @Query("pageCurrent") String pageCurrent,
                                                 @Query("pageSize") String pageSize);
}
