/*
 * Holds app-wide state in public static fields that any class can read or replace: login token,
 * current user, location with city name and code, selection index and fee data. The static block
 * seeds the location with fixed default coordinates and a zero radius.
 */
package com.pelvinia.rooshi.global;

import com.baidu.location.BDLocation;
import com.pelvinia.rooshi.entity.CalInfoNeed;
import com.pelvinia.rooshi.entity.UserVo;

/**
 * 描述：App全局变量存放类：一些真正用到的变量
 */
public class AppGlobals {
    //APP根据该Flag判断要显示车主App还是用户App
    public static int mode = 1;

    //token，用于证明登录成功
    public static String token;

    public static UserVo currentUser;

    //百度地图定位结果
    public static BDLocation location = new BDLocation();


    //城市的名字
    public static String cityName = "";

    public static int selectedIndex = -1;

    //存储城市码，在调用查找附近停车位时使用
    public static String cityCode = "";

    //用于传递给计费告知书
    public static CalInfoNeed calInfoNeed;

    static {
        location.setRadius(0);
        //初始化默认位置
        location.setLatitude(39.90);
        location.setLongitude(116.38);
    }
}
