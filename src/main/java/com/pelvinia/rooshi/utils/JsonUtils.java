package com.pelvinia.rooshi.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Holds one Gson with default settings, created on first use and reused by every later
 * serialization.
 */
public class JsonUtils {
    private static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().create();
        }
        return gson;
    }

    public static <T> String toJson2(T reqBody) {
        return getGson().toJson(reqBody);
    }
}
