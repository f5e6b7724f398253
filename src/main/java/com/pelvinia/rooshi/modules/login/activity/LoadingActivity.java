/*
 * Splash screen that fetches the house filter options, nests streets under districts and stations
 * under subway lines, and stores the result with Paper, while also refreshing the saved user's
 * details in the background. Navigation goes through navigateHandler: init posts NAVIGATE_MSG
 * after two seconds, either directly or, while lead_key is still true, from the permission
 * callback. A result for request code 400 posts it again. The message opens LeadActivity or
 * MainActivity and finishes this screen, and onDestroy cancels any message still pending.
 */
package com.pelvinia.rooshi.modules.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.hyphenate.chat.EMClient;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.HouseApi;
import com.pelvinia.rooshi.api.UserApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.entity.HouseFilterVo;
import com.pelvinia.rooshi.entity.UserEntity;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.httprequest.RetrofitUtil;
import com.pelvinia.rooshi.main.MainActivity;
import com.pelvinia.rooshi.utils.SharedPrefs;
import com.pelvinia.rooshi.utils.UserManager;
import com.pelvinia.rooshi.utils.im.ImUtils;
import com.tbruyelle.rxpermissions.Permission;

import io.paperdb.Paper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * @Description: 启动页
 */
public class LoadingActivity extends BaseActivity {
    private static int NAVIGATE_MSG = 0x001;
    /**
     * 2 * 1000 = 2000 ms wait before navigation fires.
     */
    private static int DELAY_MILLIS = 2 * 1000;
    public boolean loginFlag = false;
    private HouseApi houseFilterApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        // The IM connection listener is registered only when checkIsLogin reports a login.
        if (checkIsLogin()) {
            EMClient.getInstance().addConnectionListener(ImUtils.getInstance().connectionListener);
        }
        loadHouseFilter();
    }

    /**
     * 加载房屋筛选项
     */
    private void loadHouseFilter() {
        // Fetches on the io scheduler and delivers on the main thread, so handleHouseFilter and
        // the Paper write run on the UI thread; on error nothing is stored.
        houseFilterApi = retrofit.create(HouseApi.class);
        houseFilterApi.getSearchInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HouseFilterVo>(this) {
                    @Override
                    public void onNext(HouseFilterVo houseFilterVo) {
                        handleHouseFilter(houseFilterVo);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 处理房屋筛选项返回数据
     */
    private void handleHouseFilter(HouseFilterVo houseFilterVo) {
        //地区
        for (int i = 0; i < houseFilterVo.getMayaCityAreaVo().getDistrictList().size(); i++) {
            // Gives every district a non-null child list, so a district with no streets ends up
            // with an empty list rather than null.
            if (houseFilterVo.getMayaCityAreaVo().getDistrictList().get(i).getListBeans() == null) {
                houseFilterVo.getMayaCityAreaVo().getDistrictList().get(i).setListBeans(new ArrayList<>());
            }
        }
        // Attaches each street to the first district whose id equals its parentid; with districts
        // A and B and streets parented A, A and C, A gets two streets, B none, and the C street
        // goes nowhere.
        for (int i = 0; i < houseFilterVo.getMayaCityAreaVo().getStreetList().size(); i++) {
            String parentid = houseFilterVo.getMayaCityAreaVo().getStreetList().get(i).getParentid();
            for (int j = 0; j < houseFilterVo.getMayaCityAreaVo().getDistrictList().size(); j++) {
                if (houseFilterVo.getMayaCityAreaVo().getDistrictList().get(j).getId().equals(parentid)) {
                    if (houseFilterVo.getMayaCityAreaVo().getDistrictList().get(j).getListBeans() == null) {
                        houseFilterVo.getMayaCityAreaVo().getDistrictList().get(j).setListBeans(new ArrayList<>());
                    }
                    houseFilterVo.getMayaCityAreaVo().getDistrictList().get(j).getListBeans()
                            .add(houseFilterVo.getMayaCityAreaVo().getStreetList().get(i));
                    // Stopping at the first match adds a street to at most one district, even if
                    // district ids repeat.
                    break;
                }
            }
        }
        //地铁
        for (int i = 0; i < houseFilterVo.getSubwayInfoVo().getSubwayLineList().size(); i++) {
            if (houseFilterVo.getSubwayInfoVo().getSubwayLineList().get(i).getListBeans() == null) {
                houseFilterVo.getSubwayInfoVo().getSubwayLineList().get(i).setListBeans(new ArrayList<>());
            }
        }
        // Same matching as for streets: each station joins the first line whose id equals its
        // parentid.
        for (int i = 0; i < houseFilterVo.getSubwayInfoVo().getSubwayStationList().size(); i++) {
            String parentid = houseFilterVo.getSubwayInfoVo().getSubwayStationList().get(i).getParentid();
            for (int j = 0; j < houseFilterVo.getSubwayInfoVo().getSubwayLineList().size(); j++) {
                if (houseFilterVo.getSubwayInfoVo().getSubwayLineList().get(j).getId().equals(parentid)) {
                    if (houseFilterVo.getSubwayInfoVo().getSubwayLineList().get(j).getListBeans() == null) {
                        houseFilterVo.getSubwayInfoVo().getSubwayLineList().get(j).setListBeans(new ArrayList<>());
                    }
                    houseFilterVo.getSubwayInfoVo().getSubwayLineList().get(j).getListBeans()
                            .add(houseFilterVo.getSubwayInfoVo().getSubwayStationList().get(i));
                    break;
                }
            }
        }
        // Saves the whole nested result under FilterDataKey, replacing any earlier entry.
        Paper.book().write("FilterDataKey", houseFilterVo);
    }


    private Handler navigateHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Intent intent = new Intent();
            // lead_key defaults to true, so a user with no stored flag is sent to LeadActivity,
            // and MainActivity opens only once the flag is false.
            if (SharedPrefs.getInstance(LoadingActivity.this).getBoolean("lead_key", true)) {
                intent.setClass(LoadingActivity.this, LeadActivity.class);
            } else {
                intent.setClass(LoadingActivity.this, MainActivity.class);
            }
            startActivity(intent);
            finish();
            return false;
        }
    });


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending navigation, so no activity is started after this screen is gone, for
        // example when the user leaves during the 2000 ms wait.
        navigateHandler.removeMessages(NAVIGATE_MSG);
        super.onDestroy();
    }


    @Override
    protected void init() {
        // Only a saved user triggers the detail refresh.
        UserEntity userEntity = RetrofitUtil.getUserEntity(this);
        if (userEntity != null) {
            UserManager.getInstance().setUser(this,userEntity);
            RetrofitUtil.getInstance(this)
                    .create(UserApi.class)
                    .getUserDetail(userEntity.getUserid())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new io.reactivex.functions.Consumer<UserEntity>() {
                        @Override
                        public void accept(UserEntity user) throws Exception {
                            RetrofitUtil.editUserInfo(LoadingActivity.this, user);
                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // The saved user info stays when the refresh fails.
                        }
                    });
        }

        // While lead_key is true, navigation waits for the permission callback; otherwise it is
        // posted at once with the same delay.
        if (SharedPrefs.getInstance(this).getBoolean("lead_key", true)) {
            initRxPermission();
            requestPermission(6, new Action1<Permission>() {
                @Override
                public void call(Permission permission) {
                    navigateHandler.sendEmptyMessageDelayed(NAVIGATE_MSG, DELAY_MILLIS);
                }
            });
        } else {
            navigateHandler.sendEmptyMessageDelayed(NAVIGATE_MSG, DELAY_MILLIS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 400 schedules navigation; resultCode and data are not read.
        if (requestCode == 400) {
            navigateHandler.sendEmptyMessageDelayed(NAVIGATE_MSG, DELAY_MILLIS);
        }
    }
}
