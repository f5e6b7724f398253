/*
 * Base class for the app's activities. onCreate locks portrait, caches the context and inflater,
 * and registers with BaseAppManager; onDestroy unbinds ButterKnife and unregisters. Each way of
 * setting content ends by binding ButterKnife and then calling the subclass's init, so init runs
 * once the views exist. The setContentViewWith variants load the shared activity_base layout, copy
 * its toolbar views into fields, and inflate the screen layout into the content frame. They then
 * show either a centred title or a left title with the right icon. getResources can reset the
 * configuration to defaults when a subclass opts out of system settings.
 */
package com.pelvinia.rooshi.base.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.BaseAppManager;
import com.pelvinia.rooshi.utils.AutoDisposeUtil;
import com.uber.autodispose.AutoDisposeConverter;

import retrofit2.Retrofit;

/**
 * Activity 根类
 */
public abstract class RootActivity extends AppCompatActivity {
    /**
     * Built from the runtime class, so each subclass logs under its own simple name.
     */
    public String    TAG = this.getClass().getSimpleName();
    protected Context          mContext;
    protected LayoutInflater mInflater;
    protected FrameLayout    mFmContent;

    public Retrofit                                   retrofit;
    /**
     * 可以绑定自动unbind解绑的工具类
     */
    protected Unbinder mUnbinder;

    /**
     * 设置标题栏
     */
    protected Toolbar     mToolBar;

    /**
     * Its contents are replaced by setTittleCenterView; it is only assigned by the
     * setContentViewWith variants.
     */
    protected RelativeLayout   mFmTitleCenter;

    /**
     * 最左边 ->fm_title_left 的范畴
     */
    public RelativeLayout fm_title_left;
    protected TextView        mTvTitleLeft;
    protected ImageView       mIvTitleLeft;

    /**
     * 中间 -> Center
     */
    protected TextView        mTvTitleName;
    /**中间左边**/
    protected ImageView         mIvTitleBack;

    /**中间右边**/
    protected TextView        mTvTitleRight;
    protected ImageView       mIvTitleRight;

    /**
     * 最右边 ->fm_title_right
     */


    protected ImageView       mIvTitleRightSecond;
    public RelativeLayout fm_title_right;

    /**
     * When a subclass returns false from isNeedUseSystemResConfig, each call resets the shared
     * Resources to a default Configuration, for example fontScale 1, so the user's system font
     * size does not change layouts.
     */
    @Override
    public Resources getResources() {

        if (isNeedUseSystemResConfig()) {
            //使用系统配置不修改
            return super.getResources();
        }

        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        //改变成默认
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * 是否需要使用系统配置值,默认是使用的
     *
     * @return true 使用系统设置的值，false不使用系统设置的值
     */
    protected boolean isNeedUseSystemResConfig() {
        // The default of true makes getResources return the system resources unchanged.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is requested for every subclass before its own onCreate code runs.
        super.onCreate(savedInstanceState);
        //竖屏显示
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        mInflater = getLayoutInflater();
        // Paired with removeActivity in onDestroy so the manager only tracks live activities.
        BaseAppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Null when no content-setting method ran, because only those methods assign the unbinder.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
        //移除 activity
        BaseAppManager.getInstance().removeActivity(this);
        // Cleared last, after unregistering, so nothing held through this field keeps the
        // destroyed activity alive.
        mContext = null;
    }

    /**
     * 设置布局
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView because ButterKnife looks up views that only
        // exist after the layout is set, and init runs after binding so it can use the bound
        // fields.
        mUnbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    public void setContentView(View sourceView) {
        super.setContentView(sourceView);
        mUnbinder = ButterKnife.bind(this);
        init();
    }

    /**
     * 内容为 id设置标题
     *
     * @param layoutResID
     * @param titleId
     */
    public void setContentViewWithDefaultTitle(int layoutResID, int titleId) {
        // Resolves the string resource and delegates to the String overload.
        setContentViewWithDefaultTitle(layoutResID, getResources().getString(titleId));
    }

    /**
     * 内容为 字符串设置标题
     *
     * @param layoutResID
     * @param title
     */
    public void setContentViewWithDefaultTitle(int layoutResID, String title) {
        // Calls super directly so this class's own setContentView override does not bind or call
        // init on the bare frame; binding and init happen once at the end instead.
        super.setContentView(R.layout.activity_base);
        mToolBar = (Toolbar) getViewById(R.id.tb_base);
        mFmContent = (FrameLayout) getViewById(R.id.fm_base_content);
        mIvTitleLeft = (ImageView) getViewById(R.id.iv_title_left);
        mTvTitleLeft = (TextView) getViewById(R.id.tv_title_left);
        mTvTitleRight = (TextView) getViewById(R.id.tv_title_right);
        mIvTitleRight = (ImageView) getViewById(R.id.iv_title_right);
        mIvTitleRightSecond = (ImageView) getViewById(R.id.iv_title_right_second);
        mIvTitleBack = (ImageView) getViewById(R.id.iv_title_back);

        fm_title_left = (RelativeLayout) getViewById(R.id.fm_title_left);
        fm_title_right = (RelativeLayout) getViewById(R.id.fm_title_right);
        mTvTitleName = (TextView) getViewById(R.id.tv_title);
        mFmTitleCenter = (RelativeLayout) getViewById(R.id.fm_title_center);
        // The title divider is assigned only in this default-title path, and setTitleLineGone
        // depends on it.
        view_base_title_line = (View) getViewById(R.id.view_base_title_line);

        setSupportActionBar(mToolBar);
        // A layoutResID of zero or less skips inflation and leaves only the toolbar above an empty
        // content frame.
        if (layoutResID > 0) {
            mInflater.inflate(layoutResID, mFmContent);
        }
        // Bound after the screen layout is inflated into mFmContent, so ButterKnife can also find
        // views inside that inflated content.
        mUnbinder = ButterKnife.bind(this);
        mTvTitleName.setText(title);
        init();
    }

    //有返回键的toolbar
    public void setContentViewWithLeftTitle(int layoutResID, int titleId) {
        setContentViewWithLeftTitle(layoutResID, getResources().getString(titleId));
    }

    //有返回键的toolbar
    public void setContentViewWithLeftTitle(int layoutResID, String title) {
        super.setContentView(R.layout.activity_base);
        mToolBar = (Toolbar) getViewById(R.id.tb_base);
        mFmContent = (FrameLayout) getViewById(R.id.fm_base_content);
        mIvTitleLeft = (ImageView) getViewById(R.id.iv_title_left);
        mTvTitleLeft = (TextView) getViewById(R.id.tv_title_left);
        mTvTitleRight = (TextView) getViewById(R.id.tv_title_right);
        mIvTitleRight = (ImageView) getViewById(R.id.iv_title_right);
        mIvTitleRightSecond = (ImageView) getViewById(R.id.iv_title_right_second);
        mIvTitleBack = (ImageView) getViewById(R.id.iv_title_back);
        mTvTitleName = (TextView) getViewById(R.id.tv_title);
        mFmTitleCenter = (RelativeLayout) getViewById(R.id.fm_title_center);
        setSupportActionBar(mToolBar);
        if (layoutResID > 0) {
            mInflater.inflate(layoutResID, mFmContent);
        }
        mUnbinder = ButterKnife.bind(this);
        // The left-title style shows the title text on the left, makes the right icon visible and
        // removes the centred title.
        mTvTitleLeft.setVisibility(View.VISIBLE);
        mTvTitleLeft.setText(title);
        mIvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleName.setVisibility(View.GONE);
        init();
    }

    /**
     * Returns the converter AutoDisposeUtil builds for this activity, so subscriptions can be tied
     * to its lifecycle.
     */
    protected <T> AutoDisposeConverter<T> bindLifecycle() {
        return AutoDisposeUtil.autoDisposable(this);
    }

    /**
     * 获取View
     */
    @SuppressWarnings("unchecked")
    protected <VT extends View> VT getViewById(int id) {
        // The cast is unchecked; the caller's target type decides it, so a wrong type fails with
        // ClassCastException where the result is assigned.
        return (VT) findViewById(id);
    }

    /**
     * 初始化控件
     */
    protected abstract void init();

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, exitAnim);
    }

    public View view_base_title_line;

    /**
     * 隐藏标题栏分割线
     */
    public void setTitleLineGone(){
        // Works only after setContentViewWithDefaultTitle has assigned view_base_title_line.
        view_base_title_line.setVisibility(View.GONE);
    }

    /**
     *                      Tool函数
     -----------------------------------------------------------------
     */

    /**
     * 设置textView文本内容的简单方法,null就设置为空字符串
     * */
    public void setText(TextView textView,String content){
        textView.setText(textView==null?"":content);
    }

    protected void setTittleCenterView(View view){
        // Clears the centre slot first, so the given view becomes its only child; this needs a
        // setContentViewWith variant to have set mFmTitleCenter.
        mFmTitleCenter.removeAllViews();
        mFmTitleCenter.addView(view);
    }

}
