/*
 * Base RxJava observer that ties a request to its screen when the Context is a BaseActivity. The
 * subscription is registered with the activity, and the activity's loading indicator is hidden on
 * completion or on error. Errors also go through ApiErrorHelper, and onNext is left to subclasses.
 */
package com.pelvinia.rooshi.httprequest;

import android.content.Context;

import com.pelvinia.rooshi.base.BaseActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 基础Observer，实现自定义错误代码
 */

public abstract class BaseObserver<T> implements Observer<T>{

    protected Context mContext;

    public BaseObserver(Context context){
        mContext = context;
    }

    @Override
    public void onComplete() {
        if (mContext instanceof BaseActivity)
            ((BaseActivity)mContext).hideLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        ApiErrorHelper.handleCommonError(mContext, throwable);
        if (mContext instanceof BaseActivity)
            ((BaseActivity)mContext).hideLoading();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Lets the activity dispose of pending requests; with any other Context nothing is
        // tracked.
        if (mContext instanceof BaseActivity){
            ((BaseActivity)mContext).addDisposable(disposable);
        }
    }
}
