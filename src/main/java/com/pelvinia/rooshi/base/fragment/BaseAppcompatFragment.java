/*
 * Base fragment adding runtime-permission handling, Retrofit requests and view binding on top of
 * BaseFragment. onCreate caches the activity and takes Retrofit once per instance. A subclass
 * calls initRxPermission and then requestPermission with a code from 1 to 6 that picks the
 * permissions. A grant is reported through the given action, and a denial through
 * onPermissionOrLocationServiceFailed and showPermissionDialog. The location code, 4, also
 * consults checkLocationService and isShowLocationServiceDialog, which subclasses override.
 * onDestroyView unbinds views and unregisters from EventBus, while onDestroy drops Retrofit.
 */
package com.pelvinia.rooshi.base.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.api.IFrame;
import com.pelvinia.rooshi.base.api.IPermission;
import com.pelvinia.rooshi.base.api.IUtil;
import com.pelvinia.rooshi.dialog.PermissionDialog;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.httprequest.RetrofitUtil;
import com.pelvinia.rooshi.utils.StringUtils2;
import com.pelvinia.rooshi.widget.edittext.EmojiInputFilter;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

import rx.functions.Action1;
import rx.functions.Func1;

public abstract class BaseAppcompatFragment extends BaseFragment implements Handler.Callback, IFrame, IPermission, IUtil {

    /**
     * Set in onCreate; initRxPermission reads it, so call that no earlier than onCreate.
     */
    protected Activity mActivity = null;
    /**
     * Stays null until initRxPermission runs, and requestPermission does nothing while it is null.
     */
    protected RxPermissions mRxPermissions = null;
    /**
     * Created on the first showPermissionDialog call and then kept, so later calls show nothing
     * more.
     */
    protected PermissionDialog mPermissionDialog = null;
    protected Unbinder mUnbinder = null;
    protected Retrofit mRetrofit = null;
    /**
     * Built at construction with this fragment as callback, so it is bound to the Looper of the
     * constructing thread. handleMessage returns false by default, which leaves messages to the
     * Handler's own empty handleMessage.
     */
    protected Handler mHandler = new Handler(this);

    /**
     * The default reports the location service as off. Together with isShowLocationServiceDialog
     * returning true, a granted location request then ends without running the action or reporting
     * failure.
     */
    @Override
    public boolean checkLocationService() {
        return false;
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
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void initButterKnife() {
        mUnbinder = ButterKnife.bind(this, mView);
    }

    @Override
    public void initEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initRetrofit() {
        mRetrofit = RetrofitUtil.getInstance(getActivity().getApplicationContext());
    }

    @Override
    public void initRxPermission() {
        mRxPermissions = new RxPermissions(mActivity);
    }

    /**
     * Returning false instead makes a granted location request with the service off fall through
     * to onPermissionOrLocationServiceFailed.
     */
    @Override
    public boolean isShowLocationServiceDialog() {
        return true;
    }

    /**
     * Only boxed Integer, Long, Float and Double become text via String.valueOf; anything else,
     * null included, yields an empty string.
     */
    @Override
    public String object2Str(Object o) {
        if (o instanceof Integer || o instanceof Long || o instanceof Float || o instanceof Double) {
            return String.valueOf(o);
        }
        return "";
    }

    protected void onAfter() {
    }

    /**
     * getActivity() is available by onCreate, so mActivity is set before any view hook or
     * permission call uses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        initRetrofit();
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Only a subclass registers with EventBus, so this check skips unregistering when it never
        // did.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Retrofit is released with the fragment, not with its view, because a fragment back from the
     * back stack builds a new view without running onCreate again.
     */
    @Override
    public void onDestroy() {
        if (mRetrofit != null) {
            mRetrofit = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPermissionOrLocationServiceFailed() {
    }

    /**
     * Starts cls from the cached activity, with the bundle's entries copied in as intent extras.
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    @Override
    public void requestLocationPermission() {
    }

    @Override
    public void requestPermission(int permissionCode, final Action1<Permission> action) {
        // Without initRxPermission nothing is requested, and neither the action nor the failure
        // hook runs.
        if (mRxPermissions == null) {
           return;
        }
        // Codes 1–3, 5 and 6 fill permissions; only code 4 fills permissionDesc, which routes it
        // to the location branch below; any other code leaves both null.
        String[] permissions = null;
        String[] permissionDesc = null;
        String permissionName = null;
        switch (permissionCode) {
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
                permissionDesc = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                permissionName = getResources().getString(R.string.permission_location);
                break;
            case 5:
                permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                permissionName = getResources().getString(R.string.permission_camera_storage);
                break;
            case 6:
                permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE};
                // The name is empty; the first branch below does not need one to request.
                permissionName = "";
                break;
        }
        // Each permission is reported separately, so for code 5 with both granted the action runs
        // twice, once per permission. A denial that still allows a rationale only reports failure;
        // a denial without rationale also shows the permission dialog.
        if (!checkObject(permissions) && checkObject(permissionDesc)) {
            final String finalPermissionName = permissionName;
            mRxPermissions.requestEach(permissions).subscribe(new Action1<Permission>() {
                @Override
                public void call(Permission permission) {
                    if (permission.granted) {
                        if (action != null) {
                            action.call(permission);
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        onPermissionOrLocationServiceFailed();
                    } else {
                        onPermissionOrLocationServiceFailed();
                        showPermissionDialog(finalPermissionName);
                    }
                }
            });
        }
        // all() folds the per-permission results into one Boolean that is true only if both coarse
        // and fine location are granted. A permission denied with no rationale shows the dialog on
        // the way.
        if (!checkObject(permissionDesc) && !checkObject(permissionName)) {
            final String finalPermissionName1 = permissionName;
            mRxPermissions.requestEach(permissionDesc).all(new Func1<Permission, Boolean>() {
                @Override
                public Boolean call(Permission permission) {
                    if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                        showPermissionDialog(finalPermissionName1);
                    }
                    return permission.granted;
                }
            }).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean hasPermissionDue) {
                    // Trace: if both are granted and checkLocationService() returns true, the
                    // action runs once with a synthetic granted Permission of empty name. If the
                    // service is off and isShowLocationServiceDialog() returns true, the method
                    // returns with no callback. Every other outcome, a denial included, reaches
                    // onPermissionOrLocationServiceFailed.
                    if (hasPermissionDue) {
                        if (checkLocationService()) {
                            if (action != null) {
                                action.call(new Permission("", true));
                            }
                            return;
                        } else {
                            if (isShowLocationServiceDialog()) {
                                return;
                            }
                        }
                    }
                    onPermissionOrLocationServiceFailed();
                }
            });
        }
    }

    /**
     * The caller's observer gets onSubscribe, onNext and onError relayed on the main thread, but
     * not onComplete, which goes to onAfter instead; baseObserver may be null.
     */
    public <T> void sendRequest(Observable observable, final BaseObserver<T> baseObserver) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<T>(mActivity) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        onAfter();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (baseObserver != null) {
                            baseObserver.onError(e);
                        }
                    }

                    @Override
                    public void onNext(T t) {
                        if (baseObserver != null) {
                            baseObserver.onNext(t);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (baseObserver != null) {
                            baseObserver.onSubscribe(d);
                        }
                    }
                });
    }

    @Override
    public void setEmojiInputFilter(EditText... editTexts) {
        // setFilters replaces any filters already on each field, such as an XML maxLength limit.
        for (EditText editText : editTexts) {
            editText.setFilters(new InputFilter[]{new EmojiInputFilter(mContext)});
        }
    }

    @Override
    public void setStatusBar() {
    }

    /**
     * Only the first call creates and shows the dialog, and the field is not cleared here, so a
     * later denial shows nothing new. Exceptions from creating or showing it are printed and
     * swallowed.
     */
    @Override
    public void showPermissionDialog(String permissionName) {
        try {
            if (mPermissionDialog == null) {
                mPermissionDialog = PermissionDialog.newInstance(PermissionDialog.class, permissionName);
                mPermissionDialog.show(getActivity().getSupportFragmentManager(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startLocation() {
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
}
