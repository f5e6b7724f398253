/*
 * Settings screen that shows the cache size and a version label, and handles taps that open the
 * about page, log out, clear the cache or check for an update. Logging out runs in two stages.
 * logoutUser first clears the stored login data and posts an event. logoutEasemob then signs out
 * of the chat client, and only if that succeeds does it open the login screen.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.ConfigApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.event.EventMessage;
import com.pelvinia.rooshi.httprequest.RetrofitUtil;
import com.pelvinia.rooshi.modules.login.activity.LoginActivity;
import com.pelvinia.rooshi.utils.CacheUtil;
import com.pelvinia.rooshi.utils.SharedPrefs;
import com.pelvinia.rooshi.utils.ToastUtils;
import com.pelvinia.rooshi.utils.UpdateChecker;
import com.pelvinia.rooshi.utils.im.ImUtils;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class MineSettingActivity extends BaseActivity {

    @BindView(R.id.tv_settig_mine)
    TextView tvSettigMine;
    @BindView(R.id.btn_setting_out)
    Button btnSettingOut;
    @BindView(R.id.rl_mine_setting_clear)
    RelativeLayout rlMineSettingClear;
    @BindView(R.id.tv_mine_setting_cache_size)
    TextView tvMineSettingCacheSize;
    @BindView(R.id.rl_mine_setting_update)
    RelativeLayout rlMineSettingUpdate;
    @BindView(R.id.tv_mine_setting_current_version)
    TextView tvMineSettingCurrentVersion;

    /**
     * Launches this screen from any Context; no extras are put on the intent.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, MineSettingActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Local state is cleared before the chat logout starts, so if the chat logout fails, the saved
     * user record, account and password are already removed or blanked.
     */
    private void logoutUser() {
        SharedPrefs.getInstance(this).remove("user_info");
        RetrofitUtil.resetRetrofit();

        SharedPrefs.getInstance(mContext).putString("account", "");
        SharedPrefs.getInstance(mContext).putString("password", "");
        // JPush is paused with the application context, and an EventMessage carrying 2 is posted
        // to EventBus subscribers, before the chat logout begins.
        JPushInterface.onPause(getApplicationContext());
        EventBus.getDefault().post(new EventMessage(2));
        logoutEasemob();
    }

    /**
     * 注销账号
     */
    private void logoutEasemob() {

        EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                //注销成功
                Log.i("devuser", "logout success");
                // Only a successful logout moves to the login screen (passing 2) and then detaches
                // the connection listener held by ImUtils; on error the user stays here and sees
                // the message as a toast.
                LoginActivity.start(mContext, 2);
                //移除监听器
                EMClient.getInstance().removeConnectionListener(ImUtils.getInstance().connectionListener);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showToast(mContext, message);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    @Override
    protected void init() {
        // The logout button is visible only when RetrofitUtil returns a stored user entity, so
        // with nobody logged in there is nothing to log out of.
        if(RetrofitUtil.getUserEntity(this)==null){
            btnSettingOut.setVisibility(View.GONE);
        }else{
            btnSettingOut.setVisibility(View.VISIBLE);
        }


        // The size arrives asynchronously as a formatted string, and any value ending in "Byte" is
        // shown as "0KB": a string such as "512Byte" shows "0KB", while "1.2MB" is shown as is.
        addDisposable(CacheUtil.getCacheSize()
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String cacheSize) throws Exception {
                        if (cacheSize.endsWith("Byte")) {
                            tvMineSettingCacheSize.setText("0KB");
                        } else {
                            tvMineSettingCacheSize.setText(cacheSize);
                        }
                    }
                })

        );

        // The version label is a fixed string; it is not read from the package info.
        setText(tvMineSettingCurrentVersion, "V1.0.1");//设置应用程序版本
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_mine_setting, "设置");
    }

    /**
     * One handler serves all four clickable views and branches on the view id.
     */
    @OnClick({R.id.tv_settig_mine, R.id.btn_setting_out, R.id.rl_mine_setting_clear, R.id.rl_mine_setting_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_settig_mine:
                startActivity(new Intent(mContext, AboutMineActivity.class));
                break;
            case R.id.btn_setting_out:
                // The button is hidden before the asynchronous logout starts, so it cannot be
                // tapped again while the logout is in progress.
                btnSettingOut.setVisibility(View.GONE);
                logoutUser();
                break;
            case R.id.rl_mine_setting_clear:
                // After clearing, a toast confirms it and the size label is set to empty text, not
                // to "0KB".
                CacheUtil.clearCache().subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ToastUtils.showToast("缓存清除成功");
                        tvMineSettingCacheSize.setText(null);
                    }
                });
                break;
            case R.id.rl_mine_setting_update:
                // A new UpdateChecker is built on every tap with a ConfigApi service from the
                // inherited retrofit instance, and true is passed to checkUpdate.
                UpdateChecker updateChecker = new UpdateChecker(this,retrofit.create(ConfigApi.class));
                updateChecker.checkUpdate(true);
                break;
        }
    }
}
