/*
 * Acts as OkHttp's cookie jar: each reply's cookies are stored under the request's host, and each
 * later request to that host gets back every stored cookie that has not expired. Both methods lock
 * the same static map, so calls from several threads or clients all see one store.
 */
package com.pelvinia.rooshi.httprequest.cookie;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in memory per host, by name. The store is shared, so it outlives the client that
 * RetrofitUtil rebuilds after each login.
 */
public class CookieManger implements CookieJar {

    /**
     * Static, so every CookieManger instance shares it, and since nothing is written to disk, the
     * cookies are lost when the process ends.
     */
    private static final Map<String, Map<String, Cookie>> store = new HashMap<>();

    public CookieManger(Context context) {
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        synchronized (store) {
            // Keyed by exact host name only, so the cookies' own domain and path attributes play
            // no part in which requests receive them.
            Map<String, Cookie> hostCookies = store.get(url.host());
            if (hostCookies == null) {
                hostCookies = new LinkedHashMap<>();
                store.put(url.host(), hostCookies);
            }
            for (Cookie cookie : cookies) {
                // A cookie whose name is already stored for this host replaces the old one, so the
                // latest value wins.
                hostCookies.put(cookie.name(), cookie);
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        synchronized (store) {
            Map<String, Cookie> hostCookies = store.get(url.host());
            if (hostCookies != null) {
                for (Cookie cookie : hostCookies.values()) {
                    // Expired cookies are left out of the result but stay in the map.
                    if (cookie.expiresAt() > System.currentTimeMillis()) {
                        result.add(cookie);
                    }
                }
            }
        }
        return result;
    }
}
