/*
 * Shows an "about us" page whose body is HTML fetched from the server. onCreate inflates the
 * layout, looks up the share and back header views, wires their clicks, and requests clause items
 * of kind "CLAUS_ABOUT_US" through ConfigApi. The request runs on the io scheduler and delivers on
 * the main thread. There the first item's HTML goes through fixImageSizes, where Jsoup forces
 * every img to full width, and is then loaded into the WebView. The share header opens a
 * OnekeyShare dialog with fixed values, and back finishes the activity.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.ConfigApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.entity.ClauseInfoVo;
import com.pelvinia.rooshi.httprequest.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 关于我们
 */

public class AboutMineActivity extends BaseActivity {

    /**
     * Set by AboutMineActivity_ViewBinding and left package-private so that class can assign it.
     * It must be bound by the time loadContent runs.
     */
    @BindView(R.id.wv_about_us)
    WebView wv_about_us;
    private RelativeLayout shareLayout;
    private RelativeLayout backLayout;
    private ImageView titleBackView;

    ConfigApi clauseApi;

    /**
     * Left empty; all setup for this screen happens in onCreate.
     */
    @Override
    protected void init() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // setContentView must come before findViews, because findViewById only searches the
        // inflated layout. Listeners are bound before the request, so back works while the content
        // is still loading.
        super.onCreate(bundle);
        setContentView(R.layout.activity_about);
        findViews();
        bindClickListeners();
        requestClause();
    }

    private void bindClickListeners() {
        // Both header views share handleClick, which tells them apart by view id.
        shareLayout.setOnClickListener(this::handleClick);
        backLayout.setOnClickListener(this::handleClick);
    }

    private void handleClick(View view) {
        // Ids other than the two handled cases fall through and do nothing.
        switch (view.getId()) {
            case R.id.rl_about_share:
                showShareDialog();
                break;
            case R.id.rl_back_about:
                finish();
                break;
        }
    }

    /**
     * Called only from the request callback on the main thread, so WebView access stays on the UI
     * thread. The settings are applied each time before the HTML is loaded.
     */
    private void loadContent(String about) {
        WebSettings settings = wv_about_us.getSettings();
        settings.setJavaScriptEnabled(true); // 支持js
        settings.setBuiltInZoomControls(true); // 启用内置缩放装置
        settings.setDisplayZoomControls(false); // 禁用用户界面缩放
        wv_about_us.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY); //滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上

        wv_about_us.setWebChromeClient(new WebChromeClient());
        wv_about_us.setWebViewClient(new WebViewClient()); //WebViewClient()为系统的默认值
        settings.setDefaultTextEncodingName("UTF-8");
        wv_about_us.getSettings().setBlockNetworkImage(false);// 设置为false 图片显示

        // setMixedContentMode and its constants exist only from API 21, so the call is guarded by
        // the SDK check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wv_about_us.getSettings().setMixedContentMode(wv_about_us.getSettings().MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // A null base URL leaves relative paths in the HTML with no site to resolve against. The
        // text is passed through fixImageSizes before loading.
        wv_about_us.loadDataWithBaseURL(null, fixImageSizes(about), "text/html", "UTF-8", null);
    }

    /**
     * Jsoup.parse wraps a fragment in html/head/body, so the returned string is a full document.
     * For example, <img src="a.png" width="800"> becomes <img src="a.png" width="100%"
     * height="auto">, which scales the image to the WebView width.
     */
    private String fixImageSizes(String htmlStr) {
        Document doc = Jsoup.parse(htmlStr);
        Elements imgs = doc.getElementsByTag("img");
        for (Element img : imgs) {
            img.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * Every share field is a fixed value; nothing from the loaded page is shared.
     */
    private void showShareDialog() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle("示例办公");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://share.example/public/sharepage/html/download.html");
        // text是分享文本
        oks.setText("示例不动产精准市场定位，专注写字间的中介服务，策划销售，招商运营管理。" +
                "示例不动产立志为各类公司及个人提供最专业快捷的信息推荐及全方位的商业地产服务。");
        // 分享网络图片
        oks.setImageUrl("http://share.example/public/logo/icon_launcher2.png");
        // The link opened from the share is the same one set as the title link.
        oks.setUrl("http://share.example/public/sharepage/html/download.html");
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * A new ConfigApi service is created from the inherited retrofit on each call and kept in
     * clauseApi.
     */
    private void requestClause() {
        clauseApi = retrofit.create(ConfigApi.class);
        clauseApi.listClauseInfos("CLAUS_ABOUT_US")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<ClauseInfoVo>>(this) {
                    @Override
                    public void onNext(List<ClauseInfoVo> clauseInfos) {
                        handleClauses(clauseInfos);
                    }

                    public void handleClauses(List<ClauseInfoVo> clauseInfos) {
                        // Only the first clause item is shown; an empty list leaves the page
                        // blank.
                        if (clauseInfos.isEmpty()) {
                            return;
                        }
                        // getContent is treated as HTML text and handed straight to loadContent.
                        loadContent(clauseInfos.get(0).getContent());
                    }
                });
    }

    /**
     * Must run after setContentView in onCreate, or each lookup returns null and
     * bindClickListeners fails.
     */
    private void findViews() {
        shareLayout = (RelativeLayout) findViewById(R.id.rl_about_share);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back_about);
        titleBackView = (ImageView) findViewById(R.id.iv_title_back);
    }
}
