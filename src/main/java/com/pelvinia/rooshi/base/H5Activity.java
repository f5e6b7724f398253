/*
 * Shows either an HTML fragment or a URL in a WebView, chosen by static fields that start() fills
 * just before launching the activity. onCreate reads those statics, so the screen only shows
 * correct content when opened through start(); the values outlive the instance, and each call
 * overwrites the previous ones. Rich text gets a viewport header and image-width rules through
 * Jsoup before loadDataWithBaseURL, while links go through loadUrl with a progress bar fed by the
 * chrome client. onDestroy clears cookies and cache and destroys the WebView, and the back key
 * walks WebView history first.
 */
package com.pelvinia.rooshi.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.utils.LogUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 描述：协议显示
 */
public class H5Activity extends LightStatusBarActivity {
    @BindView(R.id.wv_commen)
    WebView wv_commen;
    @BindView(R.id.pb_h5_progress)
    ProgressBar pb_h5_progress;
    //链接相关的参数
    private static String content = "";
    private static String title = "";
    private static int type = 1;//1,显示富文本；2. 显示一个链接
    /**
     * Passes data through static fields rather than Intent extras, so the launched instance shows
     * whatever the latest call stored.
     */
    public static void start(Context context, String content,
                             String Title, int type) {
        H5Activity.content = content;
        H5Activity.title = Title;
        H5Activity.type = type;
        context.startActivity(new Intent(context, H5Activity.class));
    }


    @Override
    protected void init() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_h5, title);
        // Adds padding_40 on the left and right of the inherited centered title container so a
        // long title stays clear of the bar's edges.
        mFmTitleCenter.setPadding((int) getResources().getDimension(R.dimen.padding_40), 0, (int) getResources().getDimension(R.dimen.padding_40), 0);

        // Any type other than 1, not only 2, treats content as a URL.
        if (type == 1) {
            Log.e(TAG, "onCreate: H5要加载富文本的内容：" + content);
            setWebViewRichText();
        } else {
            Log.e(TAG, "onCreate: H5要加载链接地址：" + content);
            setWebViewLink();
        }


    }
    /**
     * 获取处理后的富文本
     */
    private String getNewContent(String htmlText) {
        // Jsoup turns the fragment into a full html/head/body document, so the returned string is
        // a complete page. Each img gets width 100% and height auto both as attributes and as an
        // inline style, which replaces any style the image already had.
        Document doc = Jsoup.parse(htmlText);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
            element.attr("style", "height: auto; width: 100%;");
        }
        return doc.toString();
    }

    /**
     * 设置加载富文本
     */
    private void setWebViewRichText() {
        // The bar is hidden up front because this path installs a plain WebChromeClient that never
        // updates it.
        pb_h5_progress.setVisibility(View.GONE);
        wv_commen.getSettings().setJavaScriptEnabled(true);
        //支持缩放
        wv_commen.getSettings().setSupportZoom(true);
        wv_commen.getSettings().setBuiltInZoomControls(true);
        //隐藏缩放控件
        wv_commen.getSettings().setDisplayZoomControls(false);
        //滚动条样式设置为0即可
        wv_commen.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        wv_commen.setWebChromeClient(new WebChromeClient());
        wv_commen.setWebViewClient(new WebViewClient());
        wv_commen.getSettings().setDefaultTextEncodingName("UTF-8");
        wv_commen.getSettings().setBlockNetworkImage(false);
        //android 5.0以上默认不支持Mixed Content
        if (Build.VERSION.SDK_INT >= 21) {
            wv_commen.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 拼接
        String newContent = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0,user-scalable=no\"/><style type=\"text/css\">img,table{max-width: 100% !important;}</style></head> "
                + (content == null ? "" : content);
        LogUtils.d(TAG, "拼接后的富文本" + newContent);
        // A null content leaves only the header, giving an empty page; with a null base URL,
        // relative image or link paths in the fragment have no site to resolve against.
        wv_commen.loadDataWithBaseURL(null, getNewContent(newContent), "text/html", "UTF-8", null);


    }

    /**
     * 设置加载链接
     */
    private void setWebViewLink() {


        WebSettings settings = wv_commen.getSettings();
        settings.setSupportZoom(true);          //支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        settings.setJavaScriptEnabled(true);    //支持js
        // Cached copies are used whenever present, even if stale, so an updated page can show an
        // old version until the cache is cleared, as onDestroy does.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);    //设置缓存

        settings.setDatabaseEnabled(true);               //开启数据库存储
        // Geolocation data is kept in the app-private "database" directory.
        String cacheDirPath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();   //设置定位数据库路径
        settings.setGeolocationDatabasePath(cacheDirPath);
        settings.setGeolocationEnabled(true);


        settings.setDomStorageEnabled(true);//开启localStorage
        settings.setLoadsImagesAutomatically(true);  //支持自动加载图片


        // Returning false from both overloads lets this WebView load every followed link itself
        // instead of handing it to another app; the String overload serves older platform
        // versions.
        wv_commen.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        wv_commen.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it again and sets its value, so a
                // later navigation brings it back.
                if (newProgress == 100) {
                    pb_h5_progress.setVisibility(View.GONE);
                } else {
                    pb_h5_progress.setVisibility(View.VISIBLE); // 开始加载网页
                    pb_h5_progress.setProgress(newProgress);//更新进度
                }
            }

        });
        wv_commen.loadUrl(content);

    }


    @Override
    protected void onDestroy() {
        // 清除Cookie
        CookieSyncManager.createInstance(this);
        // createInstance above must come before CookieSyncManager.getInstance(), which throws
        // otherwise. removeAllCookie clears cookies for every WebView in the process, not only
        // this one.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();

        // Clients are detached before destroy() so no page callback, such as the progress handler
        // touching pb_h5_progress, reaches the activity during teardown.
        wv_commen.setWebChromeClient(null);
        wv_commen.setWebViewClient(null);
        wv_commen.getSettings().setJavaScriptEnabled(false);
        wv_commen.clearCache(true);
        wv_commen.destroy();
        super.onDestroy();

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history and closes the activity only when there is
        // nothing left to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_commen.canGoBack()) {
            wv_commen.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
