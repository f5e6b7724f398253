package com.pelvinia.rooshi.httprequest;

/**
 * 配置code
 */
public class ApiErrorCode {

    /**
     * 用户未授权
     */
    public static final String ERROR_USER_AUTHORIZED = "101";

    /**
     *server错误
     */
    public static final String ERROR_SERVER = "500";

    /**
     * 网络链接错误
     */
    public static final String ERROR_NETWORK = "-100";
}
