/*
 * Keeps one shared Retrofit instance in static fields, stores the logged-in user as JSON in
 * SharedPrefs, and signs outgoing requests. init reads the base URL and the user from SharedPrefs
 * each time it runs, so editUserInfo and the reset methods rebuild the client to pick up changes.
 * init takes its Context from mContext, which only getInstance sets. Each request passes the
 * signing interceptor, then the header interceptor, then logging. Responses are decoded by
 * MyGsonConverterFactory and returned as RxJava2 types.
 */
package com.pelvinia.rooshi.httprequest;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.pelvinia.rooshi.entity.UserEntity;
import com.pelvinia.rooshi.httprequest.cookie.CookieManger;
import com.pelvinia.rooshi.httprequest.interceptor.HeaderInterceptor;
import com.pelvinia.rooshi.utils.SharedPrefs;
import com.pelvinia.rooshi.utils.ToastUtils;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * retrofit2构造视图
 */
public class RetrofitUtil {

    /**
     * Overwritten by every getInstance call and read by init.
     */
    private static Context mContext;
    private static OkHttpClient client;
    /**
     * Null until the first successful init; each rebuild replaces it with a new instance.
     */
    private static Retrofit retrofit;

    private static RetrofitUtil retrofitUtil;

    private RetrofitUtil() {
    }

    /**
     * A null user clears the cached record. Otherwise the user is stored as JSON and the client is
     * rebuilt, so the header interceptor gets the new user.
     */
    public static void editUserInfo(Context context, UserEntity loginSuccessBean) {

        if (loginSuccessBean == null)
            SharedPrefs.getInstance(context).remove("user_info");
        else {

            //获取token失败的时候，数据获取本地的
            if (TextUtils.isEmpty(loginSuccessBean.getToken())) {
                // If the new record has an empty token, the token of the previously stored user is
                // carried over.
                UserEntity userEntity = getUserEntity(context);
                if (userEntity != null){
                    loginSuccessBean.setToken(userEntity.getToken());
                }
            }

            Gson mGson = new Gson();
            String user_info = mGson.toJson(loginSuccessBean);
            SharedPrefs.getInstance(context).putString(
                    "user_info",user_info);
            resetToken(loginSuccessBean);
        }

    }


    /**
     * Adds device fields to the URL and a signature header to each request. All parameters are
     * collected into a name-to-values map, the names are sorted, and the pairs are joined into one
     * string. That string is hashed with MD5, a slice of the hash is taken, and the slice is
     * hashed with SHA-1.
     */
    private static Interceptor encryptInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Map<String, String[]> urlParamsMap = new HashMap<>();
                Request request = chain.request();

                //签名用的密钥
                urlParamsMap.put("privateKey", new String[]{"YOUR_PRIVATE_KEY"});//这里要注意，不要改变数组中值。不然加密失败

                //builder加上时间戳和设备号
                String time = String.valueOf(System.currentTimeMillis() / 1000L);
                // The same seconds value is signed here and appended to the URL below, so the two
                // agree.
                String[] v1 = {time};
                urlParamsMap.put("timestamp", v1);

                String[] v2 = {"android"};
                urlParamsMap.put("deviceName", v2);

                String[] v3 = {"1233"};
                urlParamsMap.put("deviceUuid", v3);

                //获取url后面拼接的参数，添加到集合中
                Set<String> names = request.url().queryParameterNames();
                for (String name : names) {
                    List<String> values = request.url().queryParameterValues(name);
                    // Query parameters are added after the fixed entries, so a query parameter
                    // with the same name replaces the fixed value.
                    urlParamsMap.put(name, values.toArray(new String[values.size()]));
                }

                //获取通过放在body里面传递的参数,添加到集合中
                RequestBody body = request.body();
                // Only form-encoded bodies are signed; other body types add nothing to the map.
                if (body != null && body instanceof FormBody) {
                    FormBody formBody = (FormBody) body;
                    for (int i = 0; i < formBody.size(); i++) {
                        String encodedName = formBody.name(i);
                        String value = formBody.value(i);
                        String[] values = urlParamsMap.get(encodedName);
                        if (values != null) {
                            // A form field whose name is already present appends its value to the
                            // existing array; for example, query id=1 plus form id=2 signs as
                            // id=1,2.
                            String[] newValues = Arrays.copyOf(values, values.length + 1);
                            newValues[newValues.length - 1] = value;
                            values = newValues;
                        } else {
                            values = new String[]{value};
                        }

                        //把body中的参数和对应的url参数放入集合中
                        urlParamsMap.put(encodedName, values);

                    }
                }
                //把集合转化为列表
                List<String> urlParamsNames = new ArrayList<>(urlParamsMap.keySet());

                //根据key值对列表进行排序
                Collections.sort(urlParamsNames, new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        // Uses plain String.compareTo, so uppercase names sort before lowercase
                        // ones.
                        return o1.compareTo(o2);
                    }
                });

                String stringSignTemp = "";

                //遍历列表urlParamsNames,根据key取得对应的value,然后拼接
                for (int i = 0; i < urlParamsNames.size(); i++) {
                    String key = urlParamsNames.get(i);
                    String[] value = urlParamsMap.get(key);
                    if (value.length > 0) {
                        // Pairs are joined with no separator between them; for example, a=1 and b
                        // with values x and y give "a=1b=x,y".
                        stringSignTemp += key + "=" + TextUtils.join(",", value);
                    } else {
                        stringSignTemp += key + "=";
                    }
                }

                //截取部分字符串，包括最后一位字符截取从前面算起 字符位数
                String sub = md5(stringSignTemp).substring(3, 28); //得到截取后的字符
                // md5 yields 32 hex characters, and substring(3, 28) keeps the 25 at indices 3 to
                // 27. Their SHA-1 gives the 40-character hex signature.
                String newsign = sha1(sub); //得到我们要传的 签名
                String newUrl = "";
                // The appended text repeats the deviceName and deviceUuid values signed above, so
                // both places must change together. The privateKey entry is signed but not
                // appended.
                if (request.url().queryParameterNames().isEmpty()) {
                    newUrl = request.url().toString() + "?" + "deviceName=android&deviceUuid=1233&timestamp=" + time;
                } else {
                    newUrl = request.url().toString() + "&" + "deviceName=android&deviceUuid=1233&timestamp=" + time;
                }

                Request newRequest = request.newBuilder()
                        .url(newUrl)//得到我们要传的 url
                        .header("signature", newsign)  //手动添加签名
                        .build();
                return chain.proceed(newRequest);
            }
        };
    }


    //设计单例
    public static Retrofit getInstance(Context context) {
        // Replaced even when the cached instance is returned.
        mContext = context;
        if (retrofit == null) {               //创建单例
            // If the base URL cannot be parsed before any instance exists, null is returned and
            // the next call tries again.
            return init();
        }
        return retrofit;
    }

    /**
     * 获取新用户
     *
     * @param context
     */
    public static UserEntity getUserEntity(Context context) {

        String userEntity = SharedPrefs.getInstance(context).getString("user_info");
        Log.e("----------", "getUserEntity: 用户本地缓存" + (userEntity != null));

        // Returns null when no stored string is found.
        if (userEntity != null) {
            return new Gson().fromJson(userEntity, UserEntity.class);
        }
        return null;
    }


    //重置Token
    public static void resetToken(UserEntity loginSuccessBean) {
        // The rebuild reads the user back from SharedPrefs, which editUserInfo has just written.
        init();
    }

    //重置Retrofit
    public static void resetRetrofit() {
        init();
    }

    /**
     * Each call builds a new client and Retrofit from the current SharedPrefs state and replaces
     * the static fields.
     */
    private static Retrofit init() {


        //是否要从服务器获取BaseUrl
        Integer useBaseUrlCode = Integer.parseInt(SharedPrefs.getInstance(mContext).getStringWithDefault("isUseBaseUrl", "0"));
        String baseUrl = SharedPrefs.getInstance(mContext).getStringWithDefault("MY_BASE_URL", "http://www.app-server.example/maya/api/");

        // The stored MY_BASE_URL is used only when isUseBaseUrl parses to a nonzero number. For
        // example, "1" uses the stored URL, while a missing flag defaults to "0" and forces the
        // built-in URL. A non-numeric flag makes parseInt throw.
        if (useBaseUrlCode == null || useBaseUrlCode == 0) {
            baseUrl = "http://www.app-server.example/maya/api/";
        }
        HttpUrl httpUrl = HttpUrl.parse(baseUrl);
        //判断BaseURL
        if (httpUrl == null) {
            ToastUtils.show(mContext, "BaseURL不对");
            // Shows a toast and returns the previous instance unchanged, or null on the first run.
            return retrofit;
        }

        UserEntity userEntity = getUserEntity(mContext);

        //==========================日志拦截器 执行顺序自上而下
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        //加载拦截器
        boolean debuggable = (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // Request and response bodies are logged only in debuggable builds.
        loggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        // Application interceptors run in the order they are added, so the log shows the signed
        // URL and the signature header.
        client = new OkHttpClient.Builder()//获取客户端
                .connectTimeout(30, TimeUnit.SECONDS)//链接时间
                .readTimeout(30, TimeUnit.SECONDS)//读取时间
                .writeTimeout(30, TimeUnit.SECONDS)//写入时间
                .cookieJar(new CookieManger(mContext))//使用拦截器封装的cookie管理类
                .addInterceptor(encryptInterceptor())
                .addInterceptor(new HeaderInterceptor(userEntity))
                .addInterceptor(loggingInterceptor)
                .build();

        //获取Retrofit对象
        //配置转化库，采用自定义的GsonConverterFactory来生成对应的GsonResponseBodyConverter，拦截全局异常处理
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(MyGsonConverterFactory.create())//gson转化Json解析器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//rxjava取代异步
                .build();
        return retrofit;
    }

    private static String sha1(String str) {
        String sh1;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");//这确定算法
            // Uses the platform default charset, whereas md5 encodes its input as UTF-8.
            digest.update(str.getBytes());
            byte messageDigest[] = digest.digest();
            // Create Hex String
            StringBuilder sb = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF keeps negative bytes from widening to ffffff.., and
                // single-digit values get a leading 0 so each byte becomes two characters.
                String shaHex = Integer.toHexString(aMessageDigest & 0xFF);
                if (shaHex.length() < 2)
                    sb.append(0);
                sb.append(shaHex);
            }
            sh1 = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            sh1 = "";
        }
        return sh1;
    }

    private static String md5(String plainText) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("md5");
            md5.update(plainText.getBytes("UTF-8"));   // 指定这个编码的env.
            byte encryptContext[] = md5.digest();

            //16进制加密
            char str[] = new char[16 * 2];   // 每个字节用 16进制表示的话，使用两个字符，
            int k = 0;        // 表示转换结果中对应的字符位置
            for (byte b : encryptContext) {
                // Promoting b to int sign-extends it, but the mask after the shift keeps only the
                // high nibble; for example, byte 0xA3 gives 'a' and then '3'.
                str[k++] = "0123456789abcdef".toCharArray()[b >>> 4 & 0xf];        // 取字节中高 4 位的数字转换
                str[k++] = "0123456789abcdef".toCharArray()[b & 0xf];            // 取字节中低 4 位的数字转换
            }
            return new String(str);      // 换后的结果转换为字符串

        } catch (Exception e) {
            // Rethrown unchecked, so a failure surfaces from the interceptor's call.
            throw new IllegalStateException(e);
        }
    }
}
