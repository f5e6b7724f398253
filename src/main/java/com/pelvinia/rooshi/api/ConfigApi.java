/*
 * Declares configuration endpoints for the newest version info, clause lists by type, user
 * feedback, and the message list, detail and count. getNewVersionInfo carries its device parameter
 * fixed in the path, so callers cannot change it.
 */
package com.pelvinia.rooshi.api;

import com.pelvinia.rooshi.entity.ClauseInfoVo;
import com.pelvinia.rooshi.entity.MessageVo;
import com.pelvinia.rooshi.entity.VersionVo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 配置服务 API
 */
public interface ConfigApi {

    // 获取最新版本信息
    @GET("cfg/findNewInfVersionInfo?device=2")
    Observable<VersionVo> getNewVersionInfo();

    // 条款信息
    @POST("cfg/findInfClauseInfoList")
    Observable<List<ClauseInfoVo>> listClauseInfos(@Query("clausetype") String clausetype);

    // 用户反馈
    @POST("cfg/userFeedback")
    Observable<String> submitFeedback(@Query("feedbackcontent") String feedbackcontent,
                                      @Query("feedbackfsource") String feedbackfsource);

    /**
     * All four parameters are boxed, so Retrofit leaves any null one out of the query, and with
     * all four null the request goes out with no parameters.
     */
    @POST("cfg/messagetList")
    Observable<List<MessageVo>> listMessages(@Query("pageCurrent") Integer pageCurrent,
                                             @Query("pageSize") Integer pageSize,
                                             @Query("targetuserid") String targetuserid,
                                             @Query("messagetype") Integer messagetype);

    /**
     * The id is a primitive long and is always sent, and the result is untyped and left for the
     * caller to read.
     */
    @POST("cfg/messageDetail")
    Observable<Object> getMessageDetail(@Query("messageId") long messageId);

    @POST("cfg/messageCount")
    Observable<Integer> getMessageCount();

}
