/*
 * Base activity that adds shared plumbing on top of RootActivity: a login check backed by a stored
 * JSON user record, RxJava request and disposable handling, a reusable loading dialog and
 * network-error overlay, runtime permission requests, and a draggable floating button kept in a
 * window overlay. The floating button lives in static fields, so one instance is shared by every
 * activity in the process. onResume attaches or detaches it depending on the concrete activity
 * type, onPause hides it when another app's task is on top, and onDestroy releases it only in the
 * activity that inflated it. Subclasses override the empty location hooks and call the init
 * methods they need before using permissions or EventBus.
 */
package com.pelvinia.rooshi.base;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.picture.lib.tools.ScreenUtils;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.activity.RootActivity;
import com.pelvinia.rooshi.base.api.IFrame;
import com.pelvinia.rooshi.base.api.IPermission;
import com.pelvinia.rooshi.base.api.IUtil;
import com.pelvinia.rooshi.dialog.LoadingDialog;
import com.pelvinia.rooshi.dialog.PermissionDialog;
import com.pelvinia.rooshi.entity.UserEntity;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.httprequest.RetrofitUtil;
import com.pelvinia.rooshi.main.MainActivity;
import com.pelvinia.rooshi.modules.common.activity.PayActivity;
import com.pelvinia.rooshi.modules.login.activity.ForgetPasswordActivity;
import com.pelvinia.rooshi.modules.login.activity.LeadActivity;
import com.pelvinia.rooshi.modules.login.activity.LoadingActivity;
import com.pelvinia.rooshi.modules.login.activity.LoginActivity;
import com.pelvinia.rooshi.modules.login.activity.RegisterActivity;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.ImageUtil;
import com.pelvinia.rooshi.utils.InputMethodUtils;
import com.pelvinia.rooshi.utils.KeyboardUtils;
import com.pelvinia.rooshi.utils.SharedPrefs;
import com.pelvinia.rooshi.utils.StringUtils2;
import com.pelvinia.rooshi.utils.ToastUtils;
import com.pelvinia.rooshi.widget.DragFloatActionButton;
import com.pelvinia.rooshi.widget.edittext.EmojiInputFilter;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 项目Activity基类
 */
public abstract class BaseActivity extends RootActivity implements IFrame, IPermission, IUtil {
    /**
     * Created lazily by the first addDisposable call, so it stays null for activities that never
     * register a subscription.
     */
    protected CompositeDisposable mCompositeDisposable;
    /**
     * Filled as a side effect of checkIsLogin and checkIsLoginAndJump, and left unchanged when no
     * user record is stored.
     */
    public UserEntity userEntity;
    /**
     * Static, so these fields outlive any single activity; they always refer to the overlay
     * created by the last initFloatingView call until onDestroy of the inflating activity sets
     * them to null.
     */
    public static DragFloatActionButton floatButton;
    public static WindowManager windowmanager;
    public static WindowManager.LayoutParams layoutParams;
    public static View floatView;
    /**
     * True between a successful addView in initFloatingView and the next removal; initFloatingView
     * uses it to avoid adding a second overlay.
     */
    public static boolean floatButtonIsShow = false;
    /**
     * Subclasses set this to false before onResume to keep their own status bar styling instead of
     * setStatusBar.
     */
    public boolean isSetStatusbar = true;

    /**
     * Reads the "user_info" preference and treats the user as logged in when it is non-empty and
     * Gson parses it into a non-null UserEntity; malformed JSON makes Gson throw rather than
     * return false.
     */
    public boolean checkIsLogin() {
        String data = SharedPrefs.getInstance(this).getStringWithDefault("user_info", "");
        if (data != null && !"".equals(data)) {
            userEntity = new Gson().fromJson(data, UserEntity.class);
            if (userEntity != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same check as checkIsLogin, but every false result first opens LoginActivity with request
     * code 1, both when nothing is stored and when parsing yields null.
     */
    public boolean checkIsLoginAndJump() {
        String data = SharedPrefs.getInstance(this).getStringWithDefault("user_info", "");
        if (data != null && !"".equals(data)) {
            userEntity = new Gson().fromJson(data, UserEntity.class);
            if (userEntity != null) {
                return true;
            } else {
                LoginActivity.start(this, 1);
            }
        } else {
            LoginActivity.start(this, 1);
        }

        return false;
    }

    /**
     * The first call builds the composite around the given disposable; later calls add to it, so
     * all of them are disposed together by clearDisposable.
     */
    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable(disposable);
        } else {
            mCompositeDisposable.add(disposable);
        }
    }

    /**
     * clear disposes everything added so far but leaves the composite usable, so later
     * addDisposable calls still work.
     */
    protected void clearDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * Set in onCreate and reset to null in onDestroy; sendRequest and initRxPermission pass it on,
     * so they rely on being called between those two points.
     */
    protected Activity mActivity = null;
    protected KProgressHUD mKProgressHUD = null;
    protected RxPermissions mRxPermissions = null;
    protected PermissionDialog mPermissionDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Fetched again in initRetrofit and on every onResume, so a client changed by login or
        // logout in another screen is picked up.
        retrofit = RetrofitUtil.getInstance(this);
    }

    @Override
    public void initRetrofit() {
        retrofit = RetrofitUtil.getInstance(this);
    }

    @Override
    public void initEventBus() {
        // Registration is explicit; onDestroy unregisters only when registered, so subclasses that
        // never call this are not affected.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initButterKnife() {
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initRxPermission() {
        // requestPermission returns without doing anything until this has run, because it checks
        // mRxPermissions for null first.
        mRxPermissions = new RxPermissions(mActivity);
    }

    @Override
    public boolean isShowLocationServiceDialog() {
        // Default location hooks: the location service counts as off and the service dialog counts
        // as shown, so a granted location request in this class reaches neither action1 nor the
        // failure hook; subclasses override these to change that.
        return true;
    }

    @Override
    public void requestLocationPermission() {
    }

    @Override
    public boolean checkLocationService() {
        return false;
    }

    @Override
    public void onPermissionOrLocationServiceFailed() {

    }

    @Override
    public void startLocation() {
    }

    public void showLoading() {
        // Uses the fixed default message; the overload below reuses one dialog per activity.
        showLoading("正在加载");
    }

    /**
     * 请求完成后回调
     */
    protected void onAfter() {

    }

    protected LoadingDialog mLoadingDialog;
    private View mErrorView;

    /**
     * Builds the dialog on first use only, so hideLoading before any showLoading finds it null and
     * does nothing.
     */
    private LoadingDialog getLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        return mLoadingDialog;
    }

    /**
     * The message is set before the visibility check, so a second call while the dialog is showing
     * just updates its text instead of showing it twice.
     */
    public void showLoading(String message) {
        LoadingDialog loadingDialog = getLoadingDialog();
        loadingDialog.setMessage(message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Overlays the network error layout directly on the window's decor view, so it covers the
     * whole activity including its content and title bar.
     */
    public void showError() {
        final ViewGroup parent = (ViewGroup) getWindow().getDecorView();
        if (mErrorView == null) {
            mErrorView = LayoutInflater.from(this).inflate(R.layout.part_network_error, parent, false);
            parent.addView(mErrorView);
            ((Toolbar) mErrorView.findViewById(R.id.toolbar_network_error)).setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ClickUtil.onClick returning false throttles rapid repeated taps, and the
                    // back action is skipped for that tap.
                    if (!ClickUtil.onClick()) {
                        return;
                    }
                    onBackPressed();
                }
            });
        } else {
            // A view that already has a parent cannot be added again, so the cached error view is
            // re-added only when it is not among the decor view's direct children, as after
            // hideError.
            boolean isInParent = false;
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) == mErrorView) {
                    isInParent = true;
                    break;
                }
            }
            if (!isInParent) {
                parent.addView(mErrorView);
            }
        }
    }

    public void hideError() {
        if (mErrorView == null) {
            return;
        }
        final ViewGroup parent = (ViewGroup) getWindow().getDecorView();
        parent.removeView(mErrorView);
    }

    /**
     * Maps permissionType to one of four permission sets: 1 camera, 2 storage, 3 phone call, 4
     * both location permissions, 5 camera plus storage, 6 camera, storage, call and phone state.
     * Any other number leaves every array null, so nothing is requested. Only one array is set per
     * call, so at most one of the branches below runs.
     */
    @Override
    public void requestPermission(int permissionType, final Action1<Permission> action1) {
        if (mRxPermissions == null) {
            return;
        }
        String[] permissions = null;
        String[] permissions1 = null;
        String[] permissions2 = null;
        String[] permissions3 = null;

        String permissionName = null;
        switch (permissionType) {
            case 1:
                permissions = new String[]{Manifest.permission.CAMERA};
                permissionName = getResources().getString(R.string.permission_camera);
                break;
            case 2:
                permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                permissionName = getResources().getString(R.string.permission_storage);
                break;
            case 3:
                permissions = new String[]{Manifest.permission.CALL_PHONE};
                permissionName = getResources().getString(R.string.permission_phone);
                break;
            case 4:
                permissions1 = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                permissionName = getResources().getString(R.string.permission_location);
                break;
            case 5:
                permissions2 = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                permissionName = getResources().getString(R.string.permission_camera_storage);
                break;
            case 6:
                permissions3 = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE};
                permissionName = "";
                break;
        }
        final String finalPermissionName = permissionName;
        // Single-permission types 1 to 3: requestEach emits one Permission per requested name, and
        // action1 receives it only when granted.
        if (!checkObject(permissions) && !checkObject(permissionName)) {
            mRxPermissions.requestEach(permissions).subscribe(new Action1<Permission>() {
                @Override
                public void call(final Permission perm) {
                    if (perm.granted) {
                        if (action1 != null) {
                            action1.call(perm);
                        }
                    } else if (!perm.shouldShowRequestPermissionRationale){
                        // Denied with no rationale to show, which the system reports once the user
                        // has blocked further prompts, so the failure hook runs and a dialog names
                        // the permission.
                        onPermissionOrLocationServiceFailed();
                        showPermissionDialog(finalPermissionName);
                    }else {
                        // Denied but the system would still show a rationale, so the request can
                        // be repeated and only the failure hook runs.
                        onPermissionOrLocationServiceFailed();
                    }
                }
            });
        }

        // Location type 4: all() emits one Boolean that is true only if every emitted Permission
        // was granted.
        if (!checkObject(permissions1) && !checkObject(permissionName)) {
            mRxPermissions.requestEach(permissions1)
                    .all(new Func1<Permission, Boolean>() {
                        @Override
                        public Boolean call(Permission permission) {
                            // all() stops at the first false result, so the blocked-permission
                            // dialog appears at most once per request.
                            if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                                showPermissionDialog(finalPermissionName);
                            }
                            return permission.granted;
                        }
                    })
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                // With both location permissions granted, action1 gets a synthetic
                                // granted Permission only if the location service check passes;
                                // with the defaults here it returns false and
                                // isShowLocationServiceDialog returns true, so nothing further
                                // happens.
                                if (checkLocationService()) {
                                    if (action1 != null) {
                                        action1.call(new Permission("", true));
                                    }
                                } else {//定位权限
                                    if (!isShowLocationServiceDialog()) {
                                        onPermissionOrLocationServiceFailed();
                                    }
                                }
                            } else {
                                onPermissionOrLocationServiceFailed();
                            }
                        }
                    });
        }

        // Camera plus storage type 5: action1 runs only when both are granted; otherwise the
        // failure hook runs, after a dialog if a denial was blocked.
        if (!checkObject(permissions2) && !checkObject(permissionName)) {
            mRxPermissions.requestEach(permissions2)
                    .all(new Func1<Permission, Boolean>() {
                        @Override
                        public Boolean call(Permission permission) {
                            if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                                showPermissionDialog(finalPermissionName);
                            }
                            return permission.granted;
                        }
                    })
                    .subscribe(new Action1<Boolean>() {

                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                if (action1 != null) {
                                    action1.call(new Permission("", true));
                                }
                            } else {
                                onPermissionOrLocationServiceFailed();
                            }
                        }
                    });
        }
        // Type 6 is checked without the permission name and never shows a dialog or calls the
        // failure hook; action1 instead gets a synthetic Permission whose granted flag is true
        // only when all four were granted.
        if (!checkObject(permissions3)) {
            mRxPermissions.requestEach(permissions3)
                    .all(new Func1<Permission, Boolean>() {
                        @Override
                        public Boolean call(Permission permission) {
                            if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                            }
                            return permission.granted;
                        }
                    })
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                if (action1 == null) {
                                    return;
                                }
                                action1.call(new Permission("", true));
                            } else {
                                if (action1 == null) {
                                    return;
                                }
                                action1.call(new Permission("", false));
                            }
                        }
                    });
        }
    }


    @Override
    public void showPermissionDialog(String permissionName) {
        try {
            // A new dialog is created when none is attached. Calls while one is attached do
            // nothing, so the attached instance keeps its permission name.
            if (mPermissionDialog == null || !mPermissionDialog.isAdded()) {
                mPermissionDialog = PermissionDialog.newInstance(PermissionDialog.class, permissionName);
                mPermissionDialog.show(getSupportFragmentManager(), "");
            }
        } catch (Exception e) {
            // Exceptions from creating or showing the dialog, such as a fragment transaction after
            // the state is saved, are printed and not rethrown.
            e.printStackTrace();
        }
    }

    @Override
    public boolean checkObject(Object object) {
        return StringUtils2.isEmpty(object);
    }

    @Override
    public String checkStr(String str) {
        return StringUtils2.nullToEmpty(str);
    }

    @Override
    public String object2Str(Object object) {
        // Only boxed Integer, Long, Float and Double are converted, so 3L gives "3" while a
        // String, any other type or null gives "".
        if (object instanceof Integer || object instanceof Long || object instanceof Float || object instanceof Double) {
            return String.valueOf(object);
        }
        return "";
    }

    @Override
    public double str2Double(String str) {
        return StringUtils2.parseDoubleSafe(str);
    }

    @Override
    public float str2Float(String str) {
        return StringUtils2.parseFloatSafe(str);
    }

    @Override
    public int str2Int(String str) {
        return StringUtils2.parseIntSafe(str);
    }

    @Override
    public long str2Long(String str) {
        return StringUtils2.parseLongSafe(str);
    }

    /**
     * Runs the observable on the io scheduler and delivers results on the main thread through a
     * wrapper BaseObserver bound to mActivity, which forwards events to the caller's observer when
     * it is not null.
     */
    public <T> void sendRequest(Observable observable, final BaseObserver<T> baseObserver) {
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<T>(mActivity) {

                    @Override
                    public void onSubscribe(Disposable value) {
                        // The wrapper's own BaseObserver handling runs before the caller sees the
                        // disposable, and the same order applies to onError.
                        super.onSubscribe(value);
                        if (baseObserver != null) {
                            baseObserver.onSubscribe(value);
                        }
                    }

                    @Override
                    public void onNext(T value) {
                        // onNext goes only to the caller's observer; the wrapper's superclass
                        // onNext is not invoked.
                        if (baseObserver != null) {
                            baseObserver.onNext(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (baseObserver != null) {
                            baseObserver.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Completion runs the superclass handling and then the onAfter hook; the
                        // caller's observer receives no onComplete.
                        onAfter();
                    }
                });
    }

    /**
     * Plain explicit intent with no extras; the overload below adds a Bundle.
     */
    protected void openActivity(Class activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from a login or logout: the client of the user saved meanwhile
        initRetrofit();
        // Status bar styling is reapplied on every resume, not only on create, unless the subclass
        // cleared isSetStatusbar.
        if (isSetStatusbar) {
            setStatusBar();
        }
        // In the listed entry, login, main and pay screens the shared overlay is removed if
        // visible; in every other activity it is shown, creating it when floatButtonIsShow is
        // false. Any exception is printed and the resume continues.
        try {
            //显示/隐藏 浮动
            if ((this instanceof MainActivity || this instanceof LoadingActivity || this instanceof LeadActivity
                    || this instanceof LoginActivity || this instanceof RegisterActivity || this instanceof ForgetPasswordActivity
                    || this instanceof PayActivity)) {
                if (floatView == null) {
                    return;
                }
                if (floatView.getVisibility() == View.VISIBLE) {
                    windowmanager.removeView(floatView);
                    floatButtonIsShow = false;
                }
            } else {
                // An overlay whose inflating activity is finishing is removed first, which clears
                // floatButtonIsShow so the call below builds a new one for this activity.
                if (floatView != null && floatView.getContext() instanceof Activity
                        && ((Activity) floatView.getContext()).isFinishing()) {
                    hideFloat();
                }
                initFloatingView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 初始化浮动按钮
     */
    public void initFloatingView() {
        // Returns early while an overlay is already attached, so resuming another screen keeps the
        // existing button and its dragged position.
        if (floatButtonIsShow) {
            return;
        }
        // Inflated with no parent because the view becomes its own window through
        // WindowManager.addView instead of joining this activity's layout.
        floatView = LayoutInflater.from(this).inflate(R.layout.float_layout, null);
        floatButton = floatView.findViewById(R.id.dfab_to_home);
        floatButton.setOnDragClickListener(new DragFloatActionButton.OnClickListener() {
            @Override
            public void onClick() {
                // Tapping the button passes MainActivity.class to BaseAppManager's
                // finishOtherActivity.
                BaseAppManager.getInstance().finishOtherActivity(MainActivity.class);
            }
        });
        windowmanager = (WindowManager) getSystemService(WINDOW_SERVICE);

        // Window parameters for a 63dp square, not focusable, so key input and touches outside it
        // still reach the activity underneath.
        layoutParams = new WindowManager.LayoutParams();
        //设置window type
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        //设置图片格式，效果为背景透明
        layoutParams.format = PixelFormat.RGBA_8888;
        //设置浮动窗口不可聚焦
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.width = ImageUtil.dpToPx(this, 63.0F);
        layoutParams.height = ImageUtil.dpToPx(this, 63.0F);
        layoutParams.x = ImageUtil.dpToPx(this, 10.0F);
        // Anchored from the top-left: if the screen is 1920px high and dpToPx gives 60 for 20dp
        // and 180 for 60dp, y is 1920 - 60 - 180 = 1680.
        layoutParams.y = ScreenUtils.getScreenHeight(this) - ImageUtil.dpToPx(this, 20.0F) - ImageUtil.dpToPx(this, 60.0F);
        // This replaces the TYPE_PHONE value set above: TYPE_APPLICATION_OVERLAY from Android O
        // onward, TYPE_SYSTEM_ALERT before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // Uses this activity's decor view window token.
        IBinder binder = this.getWindow().getDecorView().getWindowToken();

        layoutParams.token = binder;
        //将悬浮窗控件添加到WindowManager
        windowmanager.addView(floatView, layoutParams);
        floatView.setVisibility(View.VISIBLE);
        // Set only after addView returns, so an exception from addView leaves the flag false and
        // the next resume tries again.
        floatButtonIsShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard from the decor view whenever the activity loses focus.
        InputMethodUtils.hideInputMethod(getWindow().getDecorView().getContext(), this.getWindow().getDecorView());
        //离开程序时隐藏浮动图标
        try {
            // Compares the top task's package with this app's; a null result makes equals throw,
            // which the catch absorbs, leaving the overlay as it is.
            if (!getForegroundActivity().equals(this.getPackageName())) {
                if (floatButtonIsShow && windowmanager != null && floatView.getVisibility() == View.VISIBLE) {
                    hideFloat();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the package name of the top activity in the most recent task, not an activity name,
     * or null when the task list or its first entry is null.
     */
    public String getForegroundActivity() {
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager.getRunningTasks(1) == null) {
            Log.e(TAG, "running task is null, ams is abnormal!!!");
            return null;
        }
        // An empty task list makes get(0) throw; onPause absorbs that in its catch.
        ActivityManager.RunningTaskInfo mRunningActivityInfo = mActivityManager.getRunningTasks(1).get(0);
        if (mRunningActivityInfo != null) {
            return mRunningActivityInfo.topActivity.getPackageName();
        } else {
            Log.e(TAG, "failed to get RunningTaskInfo");
            return null;
        }

    }

    @Override
    protected void onDestroy() {
        if (mActivity != null) {
            // Cleared first so the reference does not keep the finished activity reachable.
            mActivity = null;
        }

        // Only the activity whose context inflated the overlay removes it and clears the static
        // fields; other activities leave the shared button in place.
        if (floatView != null && floatView.getContext() == this) {
            hideFloat();
            floatView = null;
            floatButton = null;
            windowmanager = null;
        }

        // Guarded because initEventBus is optional, so not every activity is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ImmersionBar.with(this).destroy();
        super.onDestroy();

        clearDisposable();
    }

    /**
     * One BaseListener instance is shared by all given views and wraps the supplied callback.
     */
    protected void setCheckNetOnClickListeners(BaseListener.CheckNetOnClickListener onClickListener, View... views) {
        BaseListener baseListener = new BaseListener();
        baseListener.setCheckNetOnClickListener(onClickListener);
        for (int i = 0; i < views.length; i++) {
            views[i].setOnClickListener(baseListener);
        }
    }

    protected void setCheckNetOnLongClickListeners(BaseListener.CheckNetOnLongClickListener onLongClickListener, View... views) {
        BaseListener baseListener = new BaseListener();
        baseListener.setCheckNetOnLongClickListener(onLongClickListener);
        for (int i = 0; i < views.length; i++) {
            views[i].setOnLongClickListener(baseListener);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The superclass still handles the key first, and its result is returned, so keys it does
        // not consume still reach the system.
        boolean handled = super.onKeyDown(keyCode, event);
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            boolean per = event.isLongPress();
        }
        return handled;
    }

    /**
     * Clears the flag before touching the views, so even when removeView throws and is swallowed,
     * the next initFloatingView builds a new overlay.
     */
    public static void hideFloat() {
        try {
            floatButtonIsShow = false;
            floatView.setVisibility(View.GONE);
            windowmanager.removeView(floatView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as initFloatingView, but exceptions from adding the window are printed instead of
     * propagating.
     */
    public void showFloat() {
        try {
            initFloatingView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏输入法
     */
    @Override
    protected void onStop() {
        super.onStop();
        KeyboardUtils.hideSoftInput(getWindow().getDecorView());
        KeyboardUtils.hideSoftInput(this.getWindow().getDecorView());
    }

    /**
     * Looks up the platform dimension "status_bar_height" in the android package; getIdentifier
     * returns 0 when it is absent, and the method then returns 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Views of the base-address dialog, assigned each time editIpRoot inflates it and read by its
     * confirm button.
     */
    private TextView autoCompleteTextView;
    private RadioButton okab, cancelrb;


    /**
     * 编辑 Ip
     */
    private void editIpRoot() {

        //通过AlertDialog.Builder这个类来实例化我们的一个AlertDialog的对象
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        //为我们的AlertDialog设置View
        View v = LayoutInflater.from(this).inflate(R.layout.edit_ip, null);
        autoCompleteTextView = v.findViewById(R.id.autoCompleteTextView);
        // The dialog opens prefilled with the previously saved "MY_BASE_URL" value when one
        // exists.
        String baseUrl = SharedPrefs.getInstance(mContext).getStringWithDefault("MY_BASE_URL", "");
        if (!"".equals(baseUrl)) {
            autoCompleteTextView.setText(baseUrl);
        }
        okab = v.findViewById(R.id.radioButton);
        cancelrb = v.findViewById(R.id.radioButton2);
        builder.setView(v)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm rejects empty input with a toast; the dialog stays open so the
                        // address can be corrected.
                        if (autoCompleteTextView.getText().toString().equals("")) {
                            ToastUtils.showToast(mContext, "请输入你自定义的地址");
                        } else {
                            // Only input ending in "/" is saved, so an address that ends in a path
                            // segment without a trailing slash is refused with a hint toast.
                            if (autoCompleteTextView.getText().toString().endsWith("/")) {
                                SharedPrefs.getInstance(mContext).putString("MY_BASE_URL", autoCompleteTextView.getText().toString());
                                // "isUseBaseUrl" becomes "1" or "0" from whichever radio button is
                                // checked; with neither checked the stored flag keeps its previous
                                // value.
                                if (okab.isChecked()) {
                                    SharedPrefs.getInstance(mContext).putString("isUseBaseUrl", "1");
                                }
                                if (cancelrb.isChecked()) {
                                    SharedPrefs.getInstance(mContext).putString("isUseBaseUrl", "0");
                                }
                                ToastUtils.showToast(mContext, "请重新启动App！");
                                dialog.dismiss();
                            } else {
                                ToastUtils.showToast(mContext, "请以\"/结尾\"");
                            }
                        }
                    }
                }).show();
    }

    /**
     * Logs at error level with the concrete subclass's simple name as the tag.
     */
    public void showLog(String msg) {
        Log.e("" + this.getClass().getSimpleName(), msg);
    }

    /**
     * A null Bundle just starts the activity without extras.
     */
    public void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    /**
     * 设置透明导航栏
     */
    @Override
    public void setStatusBar() {
        // White status bar with dark icons and text, applied through ImmersionBar; onDestroy
        // releases that ImmersionBar instance.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Deprecated
    protected void setOnClickListeners(View.OnClickListener onClickListener, View... views) {
        // A null listener leaves every view untouched instead of clearing their existing
        // listeners.
        if (onClickListener != null) {
            for (int i = 0; i < views.length; i++) {
                views[i].setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * 标题栏返回点击
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Throttled through ClickUtil first; after that only the two back-style ids trigger
            // back navigation, and views with any other id do nothing here.
            if (!ClickUtil.onClick()) {
                return;
            }
            int i = view.getId();
            if (i == R.id.fm_title_left || i == R.id.iv_title_back) {
                BaseActivity.this.onBackPressed();

            }
        }
    };

    public void setRightTitle(String title) {
        // Uses the right title view set up by the title layout, so it needs one of the title
        // variants of setContentView to have run first.
        mTvTitleRight.setText(title);
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setTextColor(getResources().getColor(R.color.login_button));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setEmojiInputFilter(EditText... editTexts) {
        for (EditText editText : editTexts) {
            //过滤表情
            InputFilter filter = new EmojiInputFilter(mContext);
            // setFilters replaces the whole filter array, so any filter the EditText already had,
            // such as a length limit, is dropped in favour of the emoji filter.
            editText.setFilters(new InputFilter[]{filter});
        }
    }

    @Override
    public void setContentViewWithDefaultTitle(int layoutId, int titleStrId) {
        super.setContentViewWithDefaultTitle(layoutId, titleStrId);
        // The title views are wired after the superclass builds the title layout, since they do
        // not exist before that call.
        setOnClickListeners(mOnClickListener, mIvTitleBack);
        setOnClickListeners(mOnClickListener, fm_title_left);
        setOnClickListeners(mOnClickListener, fm_title_right);
    }

    @Override
    public void setContentViewWithDefaultTitle(int layoutId, String titleText) {
        super.setContentViewWithDefaultTitle(layoutId, titleText);
        setOnClickListeners(mOnClickListener, mIvTitleBack);
        setOnClickListeners(mOnClickListener, fm_title_left);
        setOnClickListeners(mOnClickListener, fm_title_right);
    }

    @Override
    public void setContentViewWithLeftTitle(int layoutId, int titleStrId) {
        super.setContentViewWithLeftTitle(layoutId, titleStrId);
        // The left-title variant wires only the back view; the String overload below also wires
        // the right image view.
        setOnClickListeners(mOnClickListener, mIvTitleBack);
    }

    @Override
    public void setContentViewWithLeftTitle(int layoutId, String titleText) {
        super.setContentViewWithLeftTitle(layoutId, titleText);
        setOnClickListeners(mOnClickListener, mIvTitleBack, mIvTitleRight);

    }

}
