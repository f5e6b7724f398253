package com.pelvinia.rooshi.httprequest;

/**
 * 全局异常类
 */
public class ApiException extends RuntimeException {

     /**
     * 错误状态码
     */
    private String errorCode;

    /**
     * 自定义异常的构造方法，传递错误描述信息
     * @param errorCode 错误状态码
     * @param detailMessage 错误描述
     */
    public ApiException(String errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    /**
     * 获得错误状态码
     * @return 错误状态码
     */
    public String getErrorCode() {
        return errorCode;
    }
}
