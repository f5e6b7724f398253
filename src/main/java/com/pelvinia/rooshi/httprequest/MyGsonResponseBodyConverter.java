/*
 * Retrofit body converter for responses wrapped in a code/msg envelope. An empty body is rejected
 * with an IOException, and any code other than "0" becomes an ApiException carrying the server's
 * code and message. Otherwise only the "object" member is deserialized into T.
 */
package com.pelvinia.rooshi.httprequest;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.pelvinia.rooshi.base.entity.BaseVo;
import com.pelvinia.rooshi.utils.JsonUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 自定义Response中的body转换器，拦截Api全局异常，同时处理code对应异常错误提示
 */
public class MyGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;
    private final Gson mGson;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public MyGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.mGson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        // string() consumes the whole body, so the same text is parsed twice below rather than
        // read from the stream again.
        String json = value.string();

        BaseVo baseVo = mGson.fromJson(json,BaseVo.class);//先用gson转成javabean
        if (baseVo != null){
            Log.d("HttpResponse", "response>>> " + JsonUtils.toJson2(baseVo));
        }
        if (baseVo == null) {
            value.close();
            throw new IOException("empty response body");
        }
        //错误返回
        if (!baseVo.getCode().equals("0")) {   //如果code不等于0，说明后台设置了一些异常信息
            /**
             * 抛出自定义异常
             */
            value.close();
            // The exception leaves the Retrofit call and reaches the observer's onError and
            // ApiErrorHelper; for example, code "101" opens the re-login dialog.
            throw new ApiException(baseVo.getCode(), baseVo.getMsg());
        }

        //正常返回
        //解析object
        //通过JsonParser获取到json解析器
        JsonParser parser = new JsonParser();
        //将json转为JsonObject对象，方便获取
        JsonObject object = parser.parse(json).getAsJsonObject();
        //获取要解析的特定的节点
        JsonElement jsonElement = object.get( "object");

        //这里的泛型转换适配器使用fromJsonTree方法，将已经获取到的特定的JsonElement元素进行解析
        try {
            // For example, {"code":"0","object":{...}} yields a T built only from the inner
            // object; the envelope fields are not passed to T.
            return adapter.fromJsonTree(jsonElement);
        }
        catch (Exception e){
            e.printStackTrace();
            return (T) "{}";
        }
        finally {
            // Runs on both the success path and the failure path, so the body is always closed
            // after parsing.
            value.close();
        }

    }
}
