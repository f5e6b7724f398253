/*
 * Shows a property manual in a WebView, either as an HTML fragment or by loading a web address,
 * and lets eligible users download the underlying file. Callers go through start, which puts every
 * argument into static fields that onCreate reads later, so only the most recent start call
 * counts. onCreate chooses rich text or URL mode from contentType and decides whether the download
 * row shows, based on login state, user type and a list of earlier downloads kept in Paper under
 * MINE_DOWNLOAD. downloadFile streams the response to disk on an IO thread, reports percentages to
 * a progress dialog on the main thread, and on success appends a record to that same list.
 */
package com.pelvinia.rooshi.modules.house.housesource;

import android.app.ProgressDialog;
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
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.DownloadApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.entity.MineDownloadVo;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.FileUtil;
import com.pelvinia.rooshi.utils.ToastUtils;
import com.pelvinia.rooshi.utils.LogUtils;

import io.paperdb.Paper;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 不动产说明书页面。
 */
public class InstructionManualActivity extends BaseActivity {

    //加载的H5地址内容
    private static String contentUrl = "";
    //动态加载的标题内容
    private static String title = "";
    //内容类型，1是富文本，其他是网页地址
    private static int contentType = 1;
    //文件下载地址
    private static String downloadUrl;
    //文件id
    private static String fileId;
    //文件名称
    private static String fileName;
    @BindView(R.id.wv_commen)
    WebView wv_commen;
    @BindView(R.id.pb_h5_progress)
    ProgressBar pb_h5_progress;
    @BindView(R.id.rl_download)
    RelativeLayout rl_download; //文件下载

    /**
     * Written on the IO thread when the response arrives and read on the main thread to turn byte
     * counts into percentages.
     */
    private long totalLength;//文件总长度
    /**
     * Points at the file of the latest download; onComplete reports its path and onError deletes
     * it.
     */
    private File downloadFile;

    public InstructionManualActivity() {
    }

    /**
     * @param context
     * @param cType   内容类型 1：是富文本，其他：是网页地址
     * @param dUrl    下载地址
     * @param titles  标题
     * @param cUrl    加载URL
     * @param fId     文件Id
     * @param fName   文件名称  不带后缀
     */
    public static void start(Context context, String cUrl, String dUrl, String titles, int cType, String fId, String fName) {
        // The arguments go into static fields, not Intent extras, so onCreate reads whatever the
        // latest start call stored, and all instances share these values.
        InstructionManualActivity.contentUrl = cUrl;
        InstructionManualActivity.title = titles;
        InstructionManualActivity.contentType = cType;
        InstructionManualActivity.downloadUrl = dUrl;
        InstructionManualActivity.fileId = fId;
        InstructionManualActivity.fileName = fName;
        context.startActivity(new Intent(context, InstructionManualActivity.class));
    }

    @Override
    protected void init() {

    }


    private DownloadApi apiService;

    //文件下载功能
    private void downloadFile(final String downloadUrl) {
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        // A new DownloadApi is created from the activity's retrofit on every download attempt.
        apiService = retrofit.create(DownloadApi.class);
        //是否已经下载
        ArrayList<MineDownloadVo> localdatas = (ArrayList<MineDownloadVo>) Paper.book().read("MINE_DOWNLOAD");//本地存储的已经下载文件
        // A missing MINE_DOWNLOAD entry means nothing has been downloaded yet; a stored entry with
        // the same fileId ends the call with a toast, so fileId must be non-null here.
        if (localdatas == null) {
            localdatas = new ArrayList<>();
        } else {
            for (int i = 0; i < localdatas.size(); i++) {
                if (fileId.equals(localdatas.get(i).getId())) {
                    ToastUtils.show("该文件已下载，请在我的下载中查看");
                    return;
                }
            }
        }

        // The request uses the parameter, while the file extension below comes from the static
        // downloadUrl; the click handler passes the static value, so the two agree.
        apiService.downloadFile(downloadUrl)
                .flatMap(new Function<ResponseBody, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(final ResponseBody body) throws Exception {
                        // Runs on the IO scheduler chosen by subscribeOn, so the body is copied to
                        // disk off the main thread.
                        return Observable.create(new ObservableOnSubscribe<Long>() {
                            @Override
                            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                                totalLength = body.contentLength();

                                // The name is the current time in milliseconds, a fixed label and
                                // the text after the last dot of the URL; for a URL ending in
                                // manual.pdf at 1234 ms the file is 1234不动产说明书.pdf.
                                downloadFile = new File((FileUtil.getOrCreateDir("/rooshi/download")), System.currentTimeMillis() + "不动产说明书." + getSuffix(InstructionManualActivity.downloadUrl));
                                InputStream in = null;
                                FileOutputStream out = null;

                                try {
                                in = body.byteStream();
                                out = new FileOutputStream(downloadFile);
                                // Copies in 4096-byte chunks and emits the running total after
                                // each write, so onNext sees growing counts such as 4096, 8192 and
                                // so on.
                                byte[] buf = new byte[4096];
                                int len = 0;
                                long currentLength = 0;

                                while ((len = in.read(buf)) != -1) {
                                    out.write(buf, 0, len);
                                    currentLength += len;

                                    emitter.onNext(currentLength);
                                    // Stops copying as soon as the subscriber has disposed.
                                    if (emitter.isDisposed()) {
                                        break;
                                    }
                                }

                                // The streams are flushed and closed before the disposal check, so
                                // a download that is stopped part-way still releases them.
                                out.flush();
                                } finally {
                                    try {
                                        if (in != null) in.close();
                                    } finally {
                                        if (out != null) out.close();
                                    }
                                }

                                    if (emitter.isDisposed()) {
                                        throw new IllegalStateException("disposed");
                                    }

                                    // Completion is signalled only after the file is closed, so
                                    // onComplete reports a fully written file.
                                    emitter.onComplete();
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>(mContext) {
                    // Not an override; onNext forwards each byte count here.
                    public void onProgress(Long currentLength) {
                        if (totalLength <= 0) {
                            progressDialog.setIndeterminate(true);
                            return;
                        }
                        // Multiplying before dividing keeps integer precision: 2048 of 8192 bytes
                        // gives 2048*100/8192 = 25.
                        int i = (int) (currentLength * 100 / totalLength);
                        progressDialog.setProgress(i);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        progressDialog. dismiss();
                        // Hides the download row, just as onCreate does for files already in the
                        // stored list.
                        rl_download.setVisibility(View.GONE);

                        ToastUtils.showSuccess("文件下载成功：" + downloadFile.getAbsolutePath());

                        //文件下载完成，下载成功，如果下载失败的话，本地一份也没有的 ，要把文件名字放到本地。
                        ArrayList<MineDownloadVo> localdatas = (ArrayList<MineDownloadVo>) Paper.book().read("MINE_DOWNLOAD");//本地存储的已经下载文件
                        // The list is read again rather than reused from the start of
                        // downloadFile, and a null result starts a new list.
                        if (localdatas == null) {
                            localdatas = new ArrayList<>();
                        }

                        // The record holds fileId, fileName, the URL's extension, the absolute
                        // path of the saved file, the URL and the completion time in milliseconds.
                        localdatas.add(new MineDownloadVo(fileId, fileName,
                                InstructionManualActivity.downloadUrl.substring(InstructionManualActivity.downloadUrl.lastIndexOf(".") + 1, InstructionManualActivity.downloadUrl.length()),
                                downloadFile.getAbsolutePath(),
                                InstructionManualActivity.downloadUrl,
                                System.currentTimeMillis()));
                        // The old entry is deleted and the whole list is written back under the
                        // same key.
                        Paper.book().delete("MINE_DOWNLOAD");
                        Paper.book().write("MINE_DOWNLOAD", localdatas);//存储到本地
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        progressDialog. dismiss();
                        ToastUtils.show("下载失败");
                        // Removes the partial file and leaves the stored list untouched, so the
                        // file is not marked as downloaded and a retry is allowed.
                        if (downloadFile != null && downloadFile.exists()) {
                            downloadFile.delete();
                        }
                    }

                    @Override
                    public void onNext(Long value) {
                        onProgress(value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);

                        // The dialog is set up and shown when the subscription starts, before any
                        // bytes arrive; the user cannot dismiss it, and a null number format hides
                        // the byte counter so only the bar shows.
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.setCancelable(false);
                        progressDialog.setProgressNumberFormat(null);
                        progressDialog.setMessage("正在下载更新");
                        progressDialog.show();
                    }
                });
    }
    private static String getSuffix(String url) {
        int dot = url.lastIndexOf(".");
        return dot > url.lastIndexOf("/") ? url.substring(dot + 1) : "";
    }
    private String wrapImages(String html) {
        // Parsing wraps a fragment in a full html, head and body document, and that whole document
        // is what toString returns.
        Document doc = Jsoup.parse(html);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            // Every image is set to the full page width with proportional height.
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }
    /**
     * Used when contentType is not 1, so contentUrl holds a web address.
     */
    private void initWebView() {
        WebSettings settings = wv_commen.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        // A desktop browser user agent, so servers answer as they would for a desktop browser.
        settings.setUserAgentString("Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/43.0.2357.134 Safari/537.36");
        wv_commen.requestFocusFromTouch();
        settings.setJavaScriptEnabled(true); //支持javascript
        // Cached copies are used even when expired; the network is used only when nothing is
        // cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //设置 缓存模式
        settings.setDatabaseEnabled(true);  // ********数据库存储 API******** //
        // Geolocation data is stored in the app's private directory named database.
        settings.setGeolocationDatabasePath(this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片


        // Returning false from both overloads keeps link navigation inside this WebView; newer
        // Android versions call the WebResourceRequest form.
        wv_commen.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
                return false;
            }
        });

        //配置我的网页函数
        wv_commen.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {//网页进度一直回调，进度变到100，就设置进度条不显示。
                // The bar stays visible for every value below 100 and is hidden at 100.
                if (newProgress == 100) {
                    pb_h5_progress.setVisibility(View.GONE);
                } else {
                    pb_h5_progress.setVisibility(View.VISIBLE);
                    pb_h5_progress.setProgress(newProgress);//设置进度值
                }
            }
        });
        // The page is loaded only after both clients are set, so the first page also reports
        // progress.
        wv_commen.loadUrl(contentUrl);
    }
    //加载富文本
    private void loadRichText() {
        // Hidden at once because the plain WebChromeClient set below does not drive this bar.
        pb_h5_progress.setVisibility(View.GONE);
        wv_commen.getSettings().setJavaScriptEnabled(true);
        //设置可以支持缩放
        wv_commen.getSettings().setSupportZoom(true);
        //扩大比例的缩放
        wv_commen.getSettings().setBuiltInZoomControls(true);
        //设置是否出现缩放工具
        wv_commen.getSettings().setDisplayZoomControls(false);
        //滚动条
        wv_commen.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //播放JS响应
        wv_commen.setWebChromeClient(new WebChromeClient());
        //执行网页
        wv_commen.setWebViewClient(new WebViewClient());
        wv_commen.getSettings().setDefaultTextEncodingName("UTF-8");
        wv_commen.getSettings().setBlockNetworkImage(false); //解决图片不显示
        // Mixed content mode exists only from Lollipop on; this setting lets http resources load
        // inside the page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wv_commen.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // In this mode contentUrl holds HTML markup, not an address; a null value becomes an empty
        // document.
        String htmlData =wrapImages(contentUrl == null ? "":contentUrl);
        // With a null base URL, relative paths in the markup resolve against about:blank, so
        // images and links need absolute addresses.
        wv_commen.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from the static field that start set.
        setContentViewWithDefaultTitle(R.layout.activity_instruction_manual, title);
        mFmTitleCenter.setPadding((int) getResources().getDimension(R.dimen.padding_40), 0, (int) getResources().getDimension(R.dimen.padding_40), 0);

        // Looked up again here, which replaces the value set by the view binding.
        rl_download = (RelativeLayout) findViewById(R.id.rl_download);
        // Order matters: this sets visibility from login state and user type 0, and the loop below
        // can then only hide the row for files already downloaded.
        if (checkIsLogin() && userEntity.getType().equals("0")) {//已经登录，并且用户类型为0才显示文件下载
            rl_download.setVisibility(View.VISIBLE);
        } else {
            rl_download.setVisibility(View.GONE);
        }

        ArrayList<MineDownloadVo> localdatas = (ArrayList<MineDownloadVo>) Paper.book().read("MINE_DOWNLOAD");//本地存储的已经下载文件。
        if (localdatas == null) {
            localdatas = new ArrayList<>();
        } else {
            for (int i = 0; i < localdatas.size(); i++) {
                // fileId is compared here as in downloadFile, so it must be non-null whenever a
                // stored list exists.
                if (fileId != null && fileId.equals(localdatas.get(i).getId())) {
                    LogUtils.d(TAG, "该文件已经下载，不显示下载按钮");
                    rl_download.setVisibility(View.GONE);
                }
            }
        }

        rl_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false result from ClickUtil.onClick drops this click.
                if (!ClickUtil.onClick())
                    return;

                downloadFile(downloadUrl);
            }
        });

        // 1 means contentUrl is HTML to render; any other value means it is a URL to load.
        if (contentType == 1) {
            Log.e(TAG, "onCreate: H5要加载富文本的内容：" + contentUrl);
            loadRichText();
        } else {
            Log.e(TAG, "onCreate: H5要加载链接地址：" + contentUrl);
            initWebView();
        }
    }

    @Override
    protected void onDestroy() {
        //清除cookie
        CookieSyncManager.createInstance(this);
        // Cookies are cleared in the process-wide CookieManager, which affects every WebView in
        // the app; CookieSyncManager is created first because getInstance throws without it.
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Detaching the clients and turning off JavaScript before super.onDestroy keeps the page
        // from calling back into this activity.
        wv_commen.setWebChromeClient(null);
        wv_commen.setWebViewClient(null);
        wv_commen.getSettings().setJavaScriptEnabled(false);
        // Passing true also deletes disk files, and this cache is shared by every WebView in the
        // app.
        wv_commen.clearCache(true);
        super.onDestroy();
    }

    // 网页需要返回键跳转到上一个页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's history first; the activity handles it only when there
        // is no page to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv_commen.canGoBack()) {
            wv_commen.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
