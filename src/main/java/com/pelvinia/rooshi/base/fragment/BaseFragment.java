/*
 * Base fragment offering reflective factory methods that attach arguments, a status-bar height
 * lookup used to pad the root view, and helpers that attach one click or long-click listener to
 * several views.
 */
package com.pelvinia.rooshi.base.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.pelvinia.rooshi.base.BaseListener;

public abstract class BaseFragment extends RootFragment {

    /**
     * A failed instantiation throws a RuntimeException carrying the cause.
     */
    public static <T extends Fragment> T newInstance(final Class<T> c, final Bundle bundle) {
        T instance = null;
        try {
            instance = c.newInstance();
        } catch (Fragment.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (java.lang.InstantiationException e) {
            throw new RuntimeException(e);
        }
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Every failure here is printed rather than thrown, so the result is null when the class
     * cannot be built, e.g. when it lacks a public no-argument constructor.
     */
    public static <T extends Fragment> T newInstance(final Class<T> c) {
        T instance = null;
        try {
            instance = c.newInstance();
        } catch (Fragment.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        return instance;
    }

    /**
     * status is stored as an int under the class's simple name, so a fragment class Foo reads it
     * back with getArguments().getInt("Foo").
     */
    public static <T extends Fragment> T newInstance(final Class<T> c, int status) {
        T instance = null;
        try {
            instance = c.newInstance();
        } catch (Fragment.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (java.lang.InstantiationException e) {
            throw new RuntimeException(e);
        }
        Bundle bundle = new Bundle();
        bundle.putInt(c.getSimpleName(), status);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Looks up the platform's status_bar_height dimension; when the identifier comes back 0 (not
     * found), the height stays 0.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * One BaseListener instance is shared by all the given views, so every click passes through
     * the single checkNetOnClickListener.
     */
    protected void setCheckNetOnClickListeners(BaseListener.CheckNetOnClickListener checkNetOnClickListener, View... views) {
        BaseListener baseListener = new BaseListener();
        baseListener.setCheckNetOnClickListener(checkNetOnClickListener);
        for (View view : views) {
            view.setOnClickListener(baseListener);
        }
    }

    protected void setCheckNetOnLongClickListeners(BaseListener.CheckNetOnLongClickListener checkNetOnLongClickListener, View... views) {
        BaseListener baseListener = new BaseListener();
        baseListener.setCheckNetOnLongClickListener(checkNetOnLongClickListener);
        for (View view : views) {
            view.setOnLongClickListener(baseListener);
        }
    }

    /**
     * @deprecated 此方法未做网络判断
     */
    @Deprecated
    protected void setOnClickListeners(View.OnClickListener onClickListener, View... views) {
        for (View view : views) {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * Top padding becomes the status bar height and the other three sides are reset to 0; before
     * the view exists, getView() is null and nothing changes.
     */
    public void setRootPadingTRop() {
        View view = getView();
        if (view != null) {
            view.setPadding(0, getStatusBarHeight(), 0, 0);
        }
    }

    public void setText(TextView view, String value){
        if (view == null){
            value = "";
        }
        view.setText(value);
    }
}
