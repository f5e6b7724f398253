/*
 * Hosts the four bottom-navigation tabs and runs startup checks: onCreate registers the event bus,
 * prompts about notifications, checks for updates, then walks through location and overlay
 * settings. Tab fragments live in a four-slot array and are created on first selection, except
 * home, which init builds at once because location paths call reloadHome on slot 0. A permission
 * grant leads to startLocation2, whose listener stores each fix in AppGlobals, posts a
 * LocationChangeEvent and, on the first fix, reloads home and registers the IM listener. Event-bus
 * subscribers turn chat messages into notifications, refresh home and queue a tab switch for
 * onResume.
 */
package com.pelvinia.rooshi.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewCompat;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.ConfigApi;
import com.pelvinia.rooshi.api.UserApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.event.ConversationReadEvent;
import com.pelvinia.rooshi.event.EventMessage;
import com.pelvinia.rooshi.event.LocationChangeEvent;
import com.pelvinia.rooshi.event.MessageGetEvent;
import com.pelvinia.rooshi.event.WhichPageEvent;
import com.pelvinia.rooshi.entity.UserEntity;
import com.pelvinia.rooshi.global.AppGlobals;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.main.fragment.HomeFragment;
import com.pelvinia.rooshi.main.fragment.HouseFragment;
import com.pelvinia.rooshi.main.fragment.HouseMapFragment;
import com.pelvinia.rooshi.main.fragment.MineFragment;
import com.pelvinia.rooshi.receiver.NotifyClickListener;
import com.pelvinia.rooshi.utils.FragmentUtils;
import com.pelvinia.rooshi.utils.ToastUtils;
import com.pelvinia.rooshi.utils.UpdateChecker;
import com.pelvinia.rooshi.utils.im.ImUtils;
import com.tbruyelle.rxpermissions.Permission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * The activity registers itself in init as the navigation listener, so every tab tap reaches
 * onNavigationItemSelected.
 */
public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.navigation_main)
    public BottomNavigationViewEx mNavigationMain;
    @BindView(R.id.view_main_bottom_navi)
    View                          mViewMainBottomNavi;
    @BindView(R.id.fl_main_bottom_navi)
    FrameLayout                   mFlMainBottomNavi;

    public static boolean isActive = false;
    public LocationClient           locationClient  = null;
    /**
     * Gates the one-time home reload and IM listener registration; set back to true by
     * checkPermissions, startLocation2 and onDestroy, and cleared by the first fix or by the
     * location dialog's cancel path.
     */
    public boolean                  isFirstLocate   = true;
    public boolean                  isLocationReady = false;
    /**
     * Tab index requested through a WhichPageEvent, with -1 meaning none; onResume consumes it and
     * resets it to -1.
     */
    int pendingPage = -1;
    /**
     * Slots follow the menu order home, house, map, mine; slot 0 must be filled before any
     * location path casts it to HomeFragment.
     */
    private Fragment[] fragments = new Fragment[4];
    /**
     * Runs for each fix the client delivers; with the scan span of 0 set in startLocation2 that is
     * one fix per start.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            //以下只列举部分获取经纬度相关（常用）的结果信息
            double latitude = bdLocation.getLatitude();   //获取纬度信息
            double longitude = bdLocation.getLongitude();  //获取经度信息
            float radius = bdLocation.getRadius();    //获取定位精度，默认值为0.0f

            String coorType = bdLocation.getCoorType();
            //获取经纬度坐标类型，以LocationClientOption中设置过的坐标类型为准

            int errorCode = bdLocation.getLocType();
            //获取定位类型、定位错误返回码

            /** 更新位置 */
            AppGlobals.location = bdLocation;
            // The fix is stored in AppGlobals before posting, so subscribers that read
            // AppGlobals.location see the new value.
            EventBus.getDefault().post(new LocationChangeEvent());
            // Dismisses the loading indicator that startLocation2 showed.
            hideLoading();
            if (isFirstLocate) {///第一次才刷新数据
                // Cleared before reloading so later fixes from the same client skip this block
                // until startLocation2 resets the flag.
                isFirstLocate = false;
                ((HomeFragment) fragments[0]).reloadHome();
                ImUtils.getInstance().addMessageListener2();
            }

        }
    };
    /**
     * Tries a plain launch first; if that throws, as it can for a context with no task, it retries
     * with FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context) {
        try {
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }
    }

    /**
     * Shows a non-cancelable dialog only when notifications are disabled for the app; the positive
     * button opens this app's system settings page and the negative one just dismisses.
     */
    private void checkNotificationPermission() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        boolean isOpened = manager.areNotificationsEnabled();
        if (!isOpened) {
            new AlertDialog.Builder(this)
           .setCancelable(false)

                            .setTitle("权限设置")
                            .setMessage("通知权限未开启，请允许！")
                           .setPositiveButton("去打开", new DialogInterface.OnClickListener() {

                               @Override

                               public void onClick(DialogInterface dialog, int which) {

                                   Intent mIntent = new Intent();

                                   mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);



                                   // 根据版本号选择不同的Intent

                                   if (Build.VERSION.SDK_INT >= 9) {

                                       // On API 9 and above the app details action with a package
                                       // URI is used; the else branch handles API 8 and below
                                       // through the legacy settings class and its package-name
                                       // extra.
                                       mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");

                                       mIntent.setData(Uri.fromParts("package", getPackageName(), null));

                                   } else if (Build.VERSION.SDK_INT <= 8) {

                                       mIntent.setAction(Intent.ACTION_VIEW);

                                       mIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");

                                       mIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());

                                   }

                                   // 跳转到该应用的系统设置界面

                                   startActivity(mIntent);



                               }

                           }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override

                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();

                }

            }).show();

                    }
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows it.
     */
    private long lastBackPressTime = 0L;


    /**
     * 授予定位权限
     */
    private void checkPermissions() {
        // Called from onCreate. If the GPS provider is on, permissions are requested directly;
        // otherwise a dialog offers location settings or, on cancel, a fixed fallback location.
        // The overlay check below runs after either branch.
        isFirstLocate = true;

        initRxPermission();
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so a device with network location alone still gets the
        // dialog.
        boolean ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (ok) {
            requestLocationPermission2();
        } else {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle("权限设置")
                    .setMessage("定位用于地图找房，请打开定位开关。")
                    .setPositiveButton("去打开", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {


                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Request code 200 makes onActivityResult call
                            // requestLocationPermission2 on return, whatever the user changed.
                            startActivityForResult(intent, 200);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    // Cancel builds a fixed fallback location and repeats the first-fix steps
                    // without starting the client or showing the loading indicator.
                    BDLocation location = new BDLocation();
                    location.setLatitude(39.916042);
                    location.setLongitude(116.403694);
                    AppGlobals.location = location;
                    EventBus.getDefault().post(new LocationChangeEvent());
                    isFirstLocate = false;
                    ((HomeFragment) fragments[0]).reloadHome();
                    ImUtils.getInstance().addMessageListener2();
                }

            }).show();
        }


        // 6.0以上需要动态申请悬浮窗权限
        if (Build.VERSION.SDK_INT >= 23) {
            // canDrawOverlays exists from API 23, hence the guard; below that this method never
            // calls initFloatingView.
            boolean isCanDrawOver = Settings.canDrawOverlays(this);
            if (!isCanDrawOver) {
                // Here the negative button opens overlay settings and the positive one only
                // dismisses.
                new AlertDialog.Builder(this).setTitle("悬浮窗权限")
                        .setMessage("需要全局悬浮窗权限，请设置")
                        .setNegativeButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    Uri uri = Uri.parse("package:" + getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
                                    // Request code 201 makes onActivityResult call
                                    // initFloatingView on return, without rechecking the
                                    // permission.
                                    startActivityForResult(intent, 201);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // If no activity handles the overlay settings intent, a toast
                                    // asks the user to enable it manually.
                                    ToastUtils.showToast(MainActivity.this, "请在设置中手动打开悬浮窗权限，以获得更好的功能体验。");
                                }
                            }
                        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                }).show();
            } else {
                //初始化悬浮窗
                initFloatingView();
            }
        }
    }


    /**
     * CheckResult is suppressed because the subscription returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    private void requestLocationPermission2() {
        // requestEach emits one Permission per entry, so with both coarse and fine listed the
        // callback can run twice, once per permission.
        String[] locationPermissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };

        mRxPermissions
                .requestEach(locationPermissions)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                if (permission.granted) {
                    // Each grant calls startLocation2, which stops any previous LocationClient and
                    // builds a new one.
                    startLocation2();
                } else {//用户拒绝了权限申请
                    // On denial home is still reloaded and the IM listener registered, leaving
                    // AppGlobals.location and isFirstLocate untouched.
                    ToastUtils.showToast(mContext, "你拒绝了定位权限申请");
                    ((HomeFragment) fragments[0]).reloadHome();
                    ImUtils.getInstance().addMessageListener2();
                }
                    }
                });

    }
    /**
     * The previous client is unregistered and stopped before a new one is built, so only one
     * listener stays registered. Options set below: high accuracy, bd09ll coordinates, a single
     * fix, GPS on, and a 5 * 60 * 1000 = 300000 ms Wi-Fi cache timeout.
     */
    private void startLocation2() {
        isFirstLocate = true;
        showLoading();
        stopLocation();
        locationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        locationClient.registerLocationListener(locationListener);
        //注册监听函数

        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；

        option.setCoorType("bd09ll");
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标

        option.setScanSpan(0);
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效

        option.setOpenGps(true);
        //可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true

        option.setLocationNotify(true);
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false

        option.setIgnoreKillProcess(false);
        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)

        option.SetIgnoreCacheException(false);
        //可选，设置是否收集Crash信息，默认收集，即参数为false

        option.setWifiCacheTimeOut(5 * 60 * 1000);
        //可选
        //如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位

        option.setEnableSimulateGps(false);
        //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false

        locationClient.setLocOption(option);
        //需将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用

        locationClient.start();
    }
    /**
     * 透明状态栏
     */
    public void setTransparentStatusBar() {
        // Applied when the mine tab, index 3, is shown.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.no_color)
                .init();
    }

    /**
     * 白状态栏
     */
    public void setDarkStatusBar() {
        // Applied for tabs 0 to 2; the dark font keeps status icons readable on white.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }


    @Override
    protected void init() {
        // Home is created here rather than lazily because location callbacks and onRefreshEvent
        // route to slot 0.
        ViewCompat.setElevation(mViewMainBottomNavi, 30);
        fragments[0] = HomeFragment.newInstance2();
        FragmentUtils.showFragment(getSupportFragmentManager(), fragments[0], R.id.frame_main);
        mNavigationMain.enableAnimation(false);
        mNavigationMain.enableShiftingMode(false);
        mNavigationMain.enableItemShiftingMode(false);
        mNavigationMain.setOnNavigationItemSelectedListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored; requestLocationPermission2 asks for the permissions again, and
        // initFloatingView runs as is.
        if (requestCode == 200) {
            requestLocationPermission2();
        } else if (requestCode == 201) {
            initFloatingView();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place when the base class runs.
        isSetStatusbar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initEventBus();
        checkNotificationPermission();
        new UpdateChecker(this, retrofit.create(ConfigApi.class)).checkUpdate(true);

        checkPermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and stopping the client keeps any late fix from reaching this destroyed
        // activity's listener.
        stopLocation();
        locationClient = null;
        isFirstLocate = true;

    }

    /**
     * Does nothing when no client exists yet; the listener is removed before stop so no late
     * result reaches it.
     */
    private void stopLocation() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
    }

    @Subscribe
    public void onGetMessage(MessageGetEvent event) {
        // ImUtils posts kind 0 for a new message; 1-4 are commands, receipts and recalls.
        if (event.getUnreadCount() != 0) {
            return;
        }
        // The sender id is parsed as a long from the first message's user name, so a non-numeric
        // name throws NumberFormatException; user details load on the io scheduler and the
        // notification is built on the main thread.
        retrofit.create(UserApi.class).getUserDetail(Long.parseLong(event.getMessages().get(0).getUserName()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(MainActivity.this) {
                    public void onUserLoaded(UserEntity user) {

                        // Preview text by body type: text shows its content, image and voice show
                        // fixed labels, anything else a generic line; a null or empty list leaves
                        // it empty.
                        List<EMMessage> messages = event.getMessages();
                        String msgContent = "";
                        if (messages != null && messages.size() > 0) {
                            if (messages.get(0).getBody() instanceof EMTextMessageBody) {
                                msgContent = ((EMTextMessageBody) messages.get(0).getBody()).getMessage();
                            } else if (messages.get(0).getBody() instanceof EMImageMessageBody) {
                                msgContent = "[图片消息]";
                            } else if (messages.get(0).getBody() instanceof EMVoiceMessageBody) {
                                msgContent = "[语音消息]";
                            } else {
                                msgContent = "有一条新消息";
                            }
                        }

                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        Notification.Builder notification = new Notification.Builder(MainActivity.this);
                        notification.setSmallIcon(R.mipmap.icon_launcher2);// 设置图标
                        notification.setTicker("显示第二个通知");
                        notification.setContentTitle("来自"+ user.getName());
                        notification.setContentText(msgContent);
                        notification.setWhen(System.currentTimeMillis());
                        notification.setDefaults(Notification.DEFAULT_ALL);// 设置默认的提示音，振动方式，灯光
                        notification.setAutoCancel(true);

                        // The tap broadcasts to NotifyClickListener with flag "1" and the sender's
                        // id and name as extras.
                        Intent notifyIntent = new Intent(MainActivity.this, NotifyClickListener.class);
                        notifyIntent.putExtra("flg", "1");
                        notifyIntent.putExtra("toChatUsername", user.getUserid() + "").putExtra("title", user.getName());
                        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
                        // replaces its extras, so the latest sender's values win.
                        PendingIntent intent = PendingIntent.getBroadcast(MainActivity.this, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        notification.setContentIntent(intent);
                        // The fixed id 124 makes each new notification replace the previous one
                        // instead of stacking.
                        notificationManager.notify(124, notification.build());

                        EventBus.getDefault().post(new ConversationReadEvent());
                    }

                    @Override
                    public void onNext(Object o) {
                        // BaseObserver delivers an untyped result, which is cast to UserEntity
                        // before building the notification.
                        onUserLoaded((UserEntity) o);
                    }
                });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // A second press within 1500 ms goes to default handling; presses at 0 and 1200 ms
            // exit, while presses at 0 and 1600 ms show the toast again.
            if (System.currentTimeMillis() - lastBackPressTime < 1500) {
                return super.onKeyDown(keyCode, event);
            }
            ToastUtils.showToast("再按一次退出如是办公");
            lastBackPressTime = System.currentTimeMillis();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Tapping the current tab changes nothing but still reports the item as selected.
        if (item.isChecked()) {
            return true;
        }

        // Each case creates its fragment on first use and keeps it, so later taps reuse the same
        // instance; only mine gets the transparent status bar.
        switch (item.getItemId()) {
            case R.id.item_navi_home:
                if (fragments[0] == null) {
                    fragments[0] = HomeFragment.newInstance2();
                }
                FragmentUtils.showFragment(getSupportFragmentManager(), fragments[0], R.id.frame_main);
                setDarkStatusBar();
                break;
            case R.id.item_navi_house:
                if (fragments[1] == null) {
                    fragments[1] = HouseFragment.newInstance();
                }
                FragmentUtils.showFragment(getSupportFragmentManager(), fragments[1], R.id.frame_main);
                setDarkStatusBar();
                break;
            case R.id.item_navi_map:
                if (fragments[2] == null) {
                    fragments[2] = HouseMapFragment.newInstance3();
                }
                FragmentUtils.showFragment(getSupportFragmentManager(), fragments[2], R.id.frame_main);
                setDarkStatusBar();
                break;
            case R.id.item_navi_mine:
                if (fragments[3] == null) {
                    fragments[3] = MineFragment.newInstance();
                }
                FragmentUtils.showFragment(getSupportFragmentManager(), fragments[3], R.id.frame_main);
                setTransparentStatusBar();
                break;
        }

        return true;
    }

    @Subscribe
    public void rereshData(EventMessage event) {
        // initRetrofit runs before the event is forwarded to home, and nothing is forwarded while
        // slot 0 is empty.
        initRetrofit();
        if (fragments[0] != null) {
            ((HomeFragment) fragments[0]).onRefreshEvent(event);
        }
    }

    @Subscribe
    public void toWhitchPage(WhichPageEvent event) {
        // Only recorded here; the switch happens on the next onResume.
        pendingPage = event.getCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the status bar for the visible tab on return: indexes 0 to 2 dark, 3
        // transparent.
        if (mNavigationMain.getCurrentItem() <= 2) {
            setDarkStatusBar();
        } else {
            setTransparentStatusBar();
        }
        if (pendingPage != -1) {
            // Only page 0 switches tabs; any other value is dropped when pendingPage is reset.
            if (pendingPage == 0) {
                if (fragments[0] == null) {
                    fragments[0] = HomeFragment.newInstance2();
                }
                FragmentUtils.showFragment(getSupportFragmentManager(), fragments[0], R.id.frame_main);
                mNavigationMain.setCurrentItem(0);
                setDarkStatusBar();
            }
            pendingPage = -1;
        }
    }

    private boolean isFirstStart = true;

    @Override
    protected void onStart() {
        super.onStart();
        try {
            isFirstStart = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
