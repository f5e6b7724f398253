/*
 * Declares the account endpoints for registration, verification codes, login, profile lookup and
 * update, password reset and change, and third-party account lookup and saving. Methods marked
 * @FormUrlEncoded send their values in the request body, and the others send them as query
 * parameters. Register, login, both profile calls and both third-party calls decode into
 * UserEntity, so the shape of that entity governs all of them. Primitive parameters such as
 * driverName and the id in updatePassword are always sent, while boxed or String ones are left out
 * when null.
 */
package com.pelvinia.rooshi.api;

import com.pelvinia.rooshi.entity.UserEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 用户操作服务 API
 */
public interface UserApi {

  // 注册
  @FormUrlEncoded
  @POST("user/register")
  Observable<UserEntity> register(@Field("mobile") String mobile,
                 @Field("password") String password,
                 @Field("msgcode") String msgcode);
  // 发送手机验证码
  @POST("user/getMobileCode")
  Observable<Object> sendMobileCode(@Query("type") String type,   // 验证码类型
                                    @Query("userId") String userId, // 用户ID
                                    @Query("mobile") String mobile, // 手机号
                                    @Query("mobileEncrypt") String mobileEncrypt,
                                    @Query("driverName") int driverName); // 设备名称


  /**
   * The credentials go in a form-encoded body, type is passed through as given, and the reply
   * decodes to the same UserEntity that register and findUserByThirdAccount return.
   */
  @FormUrlEncoded
  @POST("user/login")
  Observable<UserEntity> login(@Field("mobile") String mobile,
                               @Field("password") String password,
                               @Field("type") String type);

  // 获取用户信息
  @POST("user/findUserDetail")
  Observable<UserEntity> getUserDetail(@Query("userid") Long id);

  // 更新用户头像和昵称
  @POST("user/updateUserInfo")
  Observable<UserEntity> updateUserInfo(@Query("headportraitimg") String headportraitimg,
                                        @Query("name") String name);

  // 忘记密码
  @FormUrlEncoded
  @POST("user/pwdForget")
  Observable<String> resetPassword(@Field("mobile") String mobile,
                                     @Field("msgcode") String msgcode,
                                     @Field("newPassword") String newPassword
  );

  // 更改用户密码
  @FormUrlEncoded
  @POST("user/pwdUpdate")
  Observable<Object> updatePassword(@Field("id") long id,
                                    @Field("oldPassword") String oldPassword,
                                    @Field("newPassword") String newPassword,
                                    @Field("confirmPassword") String confirmPassword);


  // 第三方登陆查询用户信息
  @FormUrlEncoded
  @POST("user/findUserByThreeAccont")
  Observable<UserEntity> findUserByThirdAccount(@Field("openId") String openId,
                                                @Field("openType") String openType);

  // 保存第三方账号信息
  @FormUrlEncoded
  @POST("user/saveThreeAccount")
  Observable<UserEntity> saveThirdPartyAccount(@Field("thridQq") String thridQq, // qq
                                               @Field("thridWchat") String thridWchat, // 微信
                                               @Field("thridWeibo") String thridWeibo, // 微博
                                               @Field("alipayAcount") String alipayAcount, // 支付宝
                                               @Field("userName") String userName, // 用户名称
                                               @Field("photo") String photo, // 用户头像
                                               @Field("msgcode") String msgcode, // 短信验证码
                                               @Field("mobile") String mobile
  );



}
