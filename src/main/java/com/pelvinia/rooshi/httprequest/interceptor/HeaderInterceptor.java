package com.pelvinia.rooshi.httprequest.interceptor;

import android.text.TextUtils;

import com.pelvinia.rooshi.entity.UserEntity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the saved user's token as the "token" header. The user is fixed when RetrofitUtil builds
 * the client; it rebuilds the client whenever the saved user changes.
 */
public class HeaderInterceptor implements Interceptor {

    private final UserEntity userEntity;

    public HeaderInterceptor(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (userEntity != null && !TextUtils.isEmpty(userEntity.getToken())) {
            request = request.newBuilder().header("token", userEntity.getToken()).build();
        }
        return chain.proceed(request);
    }
}
