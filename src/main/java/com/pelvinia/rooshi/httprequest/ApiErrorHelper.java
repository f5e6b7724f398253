/*
 * Turns a failed request's throwable into feedback for the user. HTTP errors, timeouts and I/O
 * failures each show a fixed Chinese toast. An ApiException with the unauthorized code opens the
 * re-login dialog instead, and other ApiException codes show the server's own message. Any other
 * throwable is only logged.
 */
package com.pelvinia.rooshi.httprequest;

import android.content.Context;

import com.pelvinia.rooshi.utils.TokenInvalidDialogUtil;
import com.pelvinia.rooshi.utils.ToastUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava2.HttpException;

/**
 * 错误处理Utilty
 */

public class ApiErrorHelper {
    /**
     * 统一处理 错误返回信息
     */
    public static void handleCommonError(Context context, Throwable throwable) {
        throwable.printStackTrace();

        String message ;
        if (throwable instanceof HttpException) {
            message = "服务暂不可用";
        }
        else if (throwable instanceof SocketTimeoutException) {
            message = "请求超时";
        }
        else if (throwable instanceof IOException) {
            message = "连接失败";
        }
        else if (throwable instanceof ApiException) {
            switch (((ApiException) throwable).getErrorCode()) {
                case ApiErrorCode.ERROR_USER_AUTHORIZED:
                    //账户未授权
                    TokenInvalidDialogUtil.showDialog(context);
                    // Returns early so that no toast appears on top of the dialog.
                    return;
                case ApiErrorCode.ERROR_NETWORK:
                    message = "网络连接错误";
                    break;
                default:
                    // When the exception comes from MyGsonResponseBodyConverter, this is the msg
                    // field of the server response.
                    message =  throwable.getMessage();
                    break;
            }
        }
        else {
            if (throwable != null) {
                throwable.printStackTrace();
            }
            return;
        }
        ToastUtils.showToast(context,message);

    }
}
