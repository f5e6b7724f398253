/*
 * Builds a multipart POST for one file and sends it asynchronously through the Retrofit instance's
 * call factory, then hands the outcome to an UploadCallback on the main thread. The OkHttp
 * callback runs on a background thread, reads the status and whole body there, and only then posts
 * to the main looper. A network error and a non-2xx status both end in onFailure, told apart by a
 * status of 0 versus the real code.
 */
package com.pelvinia.rooshi.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelvinia.rooshi.httprequest.RetrofitUtil;

import java.io.File;
import java.io.IOException;

import cz.msebera.android.httpclient.Header;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * Posts a file as multipart form data (part "file", plus field "type") through the app's OkHttp
 * client, so the signature, token header and cookies go along. A relative url is resolved
 * against the backend base URL. The callback runs on the main thread.
 */
public class FileUploadUtils {

    /**
     * Shaped with Header arrays, but this class only ever passes empty arrays, and onProgress
     * fires once, after success, never during the upload.
     */
    public interface UploadCallback {
        void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

        void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

        void onProgress(long bytesWritten, long totalSize);
    }

    public static void upload(Context context, String url, String filePath, String type, UploadCallback callback) {
        Retrofit retrofit = RetrofitUtil.getInstance(context);
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("type", type)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.get("application/octet-stream"), file))
                .build();
        // resolve lets an absolute url bypass the base URL entirely, while a relative one such as
        // "upload/img" is appended against it.
        Request request = new Request.Builder().url(retrofit.baseUrl().resolve(url)).post(body).build();
        // Created before enqueue so each callback can post to the main thread; the OkHttp
        // callbacks themselves run on OkHttp's dispatcher threads.
        Handler main = new Handler(Looper.getMainLooper());
        retrofit.callFactory().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No response exists here, so the status is 0, the headers are empty and the body
                // is null.
                main.post(() -> callback.onFailure(0, new Header[0], null, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                boolean ok = response.isSuccessful();
                // bytes() reads the body fully and closes it; this happens off the main thread,
                // and the captured array is what reaches the callback.
                byte[] bytes = response.body().bytes();
                main.post(() -> {
                    if (ok) {
                        // Reports 100% in one step: bytesWritten and totalSize are both the file
                        // length, e.g. 2048 and 2048.
                        callback.onProgress(file.length(), file.length());
                        callback.onSuccess(code, new Header[0], bytes);
                    } else {
                        // The server's error body is passed along with an IOException whose
                        // message carries the code, e.g. "HTTP 500".
                        callback.onFailure(code, new Header[0], bytes, new IOException("HTTP " + code));
                    }
                });
            }
        });
    }
}
