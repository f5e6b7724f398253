/*
 * Plugs one shared Gson instance into Retrofit for both directions. Each reply type gets a Gson
 * adapter that is handed to MyGsonResponseBodyConverter, and each request body is serialised using
 * its declared type.
 */
package com.pelvinia.rooshi.httprequest;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Replies go through MyGsonResponseBodyConverter (code check, then "object"); bodies are sent
 * as Gson JSON.
 */
public class MyGsonConverterFactory extends Converter.Factory {

    /**
     * Every request body goes out with this content type, JSON in UTF-8.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");
    private final Gson gson = new Gson();

    public static MyGsonConverterFactory create() {
        return new MyGsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up from the full generic type, so a reply declared as a List of a
        // bean keeps its element type.
        return new MyGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Serialising with the declared type rather than the runtime class keeps generic
        // parameters, and a null value is written as the JSON text null.
        return value -> RequestBody.create(JSON, gson.toJson(value, type));
    }
}
