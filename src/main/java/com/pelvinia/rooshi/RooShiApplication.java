/*
 * The Application subclass for the app. It keeps a static reference to itself, registers as its
 * own activity-lifecycle listener and, in onCreate, starts each library in a fixed order. Two
 * process-name lookups decide per-process behaviour. One reads /proc and limits crash-report
 * uploads to the main process; the other uses ActivityManager and skips chat setup outside the
 * main process. The lifecycle callbacks mostly log, and saving state hides the floating view when
 * the saving activity is on top of the stack.
 */
package com.pelvinia.rooshi;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.mob.MobSDK;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.base.BaseAppManager;
import com.pelvinia.rooshi.utils.LogUtils;
import com.pelvinia.rooshi.utils.ToastUtils;
import com.pelvinia.rooshi.utils.prefs.SharedPrefs;
import com.tencent.bugly.crashreport.CrashReport;

import io.paperdb.Paper;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class RooShiApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    /**
     * Assigned at the start of onCreate, so getAppContext returns null before that point.
     */
    private static Application applicationInstance;


    public static Context getAppContext() {
        return applicationInstance;
    }

    /**
     * 根据Pid获取当前进程的名字，一般就是当前app的包名
     *
     * @param pid 进程的id
     * @return 返回进程的名字
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the process arguments separated by NUL characters. trim() strips
            // characters up to space, NUL included, so "pkg\0" becomes "pkg".
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    private String getProcessNameByPid(int pid) {
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        getPackageManager();
        // Linear search over running processes. It returns null when no entry has this pid.
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            try {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }


    private void initPaper() {
        Paper.init(getAppContext());
    }

    private void initCrashReport() {
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Uploads only from the main process, or when the name could not be read. A process named
        // "pkg:remote" differs from "pkg", so uploading is off there.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // The strategy built above is passed to this call.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);
    }

    private void initEventBus() {
        // installDefaultEventBus throws if the default bus already exists. So this must run before
        // anything calls EventBus.getDefault().
        EventBus.builder()
                .addIndex(new EventBusSubscriberIndex())
                .logNoSubscriberMessages(false)
                .installDefaultEventBus();
    }

    private void initEaseChat() {
        EMOptions options = new EMOptions();
        options.setAcceptInvitationAlways(false);
        try {
            Context context = getApplicationContext();
            int pid = android.os.Process.myPid();
            String processAppName = getProcessNameByPid(pid);
            // A null name or a name that differs from the package, compared ignoring case, means a
            // secondary process. The method then returns before any chat SDK call.
            if (processAppName == null || !processAppName.equalsIgnoreCase(context.getPackageName())) {
                Log.e("RooshiAppLication", "enter the service process!");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("初始化环信报错");
        }
        try {
            // The client gets the options built at the top of the method, and EaseUI is given a
            // second object with the same setting.
            EMClient.getInstance().init(getApplicationContext(), options);
            // 设置初始化参数
            EMOptions options1 = new EMOptions();
            // 不自动接受好友邀请
            options1.setAcceptInvitationAlways(false);
            EMClient.getInstance().setDebugMode(true);
            // 初始化
            EaseUI.getInstance().init(getApplicationContext(), options1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMap() {
        SDKInitializer.initialize(getApplicationContext());
    }

    private void initRxErrorHandler() {
        // Once a handler is set, errors RxJava cannot deliver are printed instead of reaching the
        // thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable != null) {
                    throwable.printStackTrace();
                }

            }
        });
    }

    private void initJPush() {
// 设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(true);
// 初始化 JPush
        JPushInterface.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, lets classes in secondary dex files load
        // during startup.
        MultiDex.install(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtils.d("aasdas", "onActivityCreated");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtils.d("aasdas", "onActivityDestroyed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtils.d("aasdas", "onActivityPaused");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtils.d("aasdas", "onActivityResumed");

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        LogUtils.d("aasdas", "onActivitySaveInstanceState");
        // Only the activity at the end of BaseAppManager's stack triggers hideFloat.
        if (activity.equals(BaseAppManager.mActivityStack.lastElement())) {
            BaseActivity.hideFloat();
        }

    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtils.d("aasdas", "onActivityStarted");

    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogUtils.d("aasdas", "onActivityStopped");

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls, because initPaper reads it through getAppContext.
        applicationInstance = this;
        // The application is its own listener, so the callbacks below fire for every activity.
        registerActivityLifecycleCallbacks(this);
        initPaper();
        ToastUtils.init(this);
        initMap();
        initJPush();
        MobSDK.init(this);
        initRxErrorHandler();
        SharedPrefs.init(this);
        initEaseChat();
        // The custom default bus is installed here, after all earlier initialisers have run.
        initEventBus();
        initCrashReport();
    }
}
