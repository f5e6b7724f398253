// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions, RxJava 1): written from this app's calls.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.AsyncSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    // One Permission per name, in the order asked; granted ones at once, the rest when Android answers.
    public Observable<Permission> requestEach(String... permissions) {
        // Android is asked here, when the method is called; the library waits until the returned
        // Observable is subscribed.
        List<Observable<Permission>> results = new ArrayList<>();
        List<String> ask = new ArrayList<>();
        PermissionFragment fragment = null;
        for (String p : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            // Below Android 6 this reports the real install-time check, so a permission missing
            // from the manifest comes out denied; the library reports every permission as granted
            // there.
            if (granted || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                results.add(Observable.just(new Permission(p, granted)));
                continue;
            }
            if (fragment == null) {
                fragment = fragment();
            }
            AsyncSubject<Permission> subject = AsyncSubject.create();
            fragment.subjects.put(p, subject);
            results.add(subject);
            ask.add(p);
        }
        if (!ask.isEmpty()) {
            fragment.requestPermissions(ask.toArray(new String[0]), 42);
        }
        return Observable.concat(Observable.from(results));
    }

    private PermissionFragment fragment() {
        FragmentManager fm = activity.getFragmentManager();
        PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    public static class PermissionFragment extends Fragment {

        final Map<String, AsyncSubject<Permission>> subjects = new HashMap<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                AsyncSubject<Permission> subject = subjects.remove(permissions[i]);
                if (subject != null) {
                    subject.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED,
                            shouldShowRequestPermissionRationale(permissions[i])));
                    subject.onCompleted();
                }
            }
        }
    }
}
