/*
 * Base for bottom-anchored dialog fragments. onCreateView turns off the title, applies the
 * subclass's animation style, inflates the subclass layout, caches the host activity and
 * application context, binds views, takes Retrofit from RetrofitUtil, and then calls the initView
 * and initData hooks in that order. onStart later pins the window to the bottom at full width.
 * onDestroyView drops the cached references, unbinds views and unregisters from EventBus if a
 * subclass registered. sendRequest runs an Observable on an io thread and relays its events on the
 * main thread to a caller's observer, with onAfter as the completion hook.
 */
package com.pelvinia.rooshi.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvinia.rooshi.base.api.IFrame;
import com.pelvinia.rooshi.base.api.IUtil;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.httprequest.RetrofitUtil;
import com.pelvinia.rooshi.utils.StringUtils2;
import com.pelvinia.rooshi.widget.edittext.EmojiInputFilter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public abstract class BaseDialog extends AppCompatDialogFragment implements DialogInterface.OnKeyListener, IFrame, IUtil {

  /**
   * These three are set in onCreateView and cleared in onDestroyView, so they are null outside the
   * view's lifetime.
   */
  protected Activity      mActivity = null;
  protected Context       mContext  = null;
  protected Fragment      mFragment = null;
  protected View          mView;
  protected Retrofit      mRetrofit = null;
  protected Unbinder      unbinder;

  @Override public boolean checkObject(Object object) {
    return StringUtils2.isEmpty(object);
  }

  @Override public String checkStr(String str) {
    return StringUtils2.nullToEmpty(str);
  }

  /**
   * Return 0 to keep the default window animation; any other value is written to the window's
   * windowAnimations in onCreateView.
   */
  protected abstract int getAnimationStyle();

  protected abstract int getLayoutResourceId();

  /**
   * Nothing in this class calls it; a subclass must call it once the dialog exists for onKey to
   * receive key events.
   */
  protected void initBackPress() {
    getDialog().setOnKeyListener(this);
  }

  @Override public void initButterKnife() {
    unbinder = ButterKnife.bind(this, mView);
  }

  protected void initData() {
  }

  /**
   * onCreateView does not call this; a subclass registers explicitly, and onDestroyView
   * unregisters only if registration happened.
   */
  @Override public void initEventBus() {
    EventBus.getDefault().register(this);
  }

  @Override public void initRetrofit() {
    mRetrofit = RetrofitUtil.getInstance(getActivity().getApplicationContext());
  }

  protected void initView() {
  }

  /**
   * Only boxed Integer, Long, Float or Double become text, e.g. 3.5f gives "3.5"; null, strings
   * and every other type give an empty string.
   */
  @Override public String object2Str(Object o) {
    if (o instanceof Integer || o instanceof Long || o instanceof Float || o instanceof Double) {
      return String.valueOf(o);
    }
    return "";
  }

  /**
   * Needs a public no-argument constructor; if reflection fails, the error is printed and null is
   * returned.
   */
  public static <T extends Fragment> T newInstance(final Class<T> c) {
    T instance = null;
    try {
      instance = c.newInstance();
    } catch (java.lang.InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    return instance;
  }

  /**
   * Stores the value under the class's simple name, e.g. newInstance(MyDialog.class, "hi") puts
   * "hi" under key "MyDialog"; the int and long overloads below use the same key.
   */
  public static <T extends Fragment> T newInstance(final Class<T> c, final String value) {
    T instance = null;
    try {
      instance = c.newInstance();
    } catch (java.lang.InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    Bundle bundle = new Bundle();
    bundle.putString(c.getSimpleName(), value);
    instance.setArguments(bundle);
    return instance;
  }

  public static <T extends Fragment> T newInstance(final Class<T> c, final int value) {
    T instance = null;
    try {
      instance = c.newInstance();
    } catch (java.lang.InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    Bundle bundle = new Bundle();
    bundle.putInt(c.getSimpleName(), value);
    instance.setArguments(bundle);
    return instance;
  }

  public static <T extends Fragment> T newInstance(Class<T> c, long groupId) {
    T instance = null;
    try {
      instance = c.newInstance();
    } catch (java.lang.InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    Bundle bundle = new Bundle();
    bundle.putLong(c.getSimpleName(), groupId);
    instance.setArguments(bundle);
    return instance;
  }

  /**
   * The given bundle becomes the arguments as is, and a null bundle leaves the arguments unset.
   */
  public static <T extends Fragment> T newInstance(Class<T> c, Bundle bundle) {
    T instance = null;
    try {
      instance = c.newInstance();
    } catch (java.lang.InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    if (bundle != null) {
      instance.setArguments(bundle);
    }
    return instance;
  }

  protected void onAfter() {
  }

  /**
   * Order matters: the title feature must be requested before any content is added, and
   * initButterKnife needs mView inflated, so initView and initData run last with views already
   * bound.
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Hook whose default only disables cancel on outside touch; an override runs before the layout
    // is inflated.
    setDialog();
    if (getAnimationStyle() != 0) {
      getDialog().getWindow().getAttributes().windowAnimations = getAnimationStyle();
    }
    // attachToRoot is false because the dialog fragment attaches the returned view itself.
    mView = inflater.inflate(getLayoutResourceId(), container, false);
    mActivity = getActivity();
    mContext = getActivity().getApplicationContext();
    mFragment = this;
    initButterKnife();
    initRetrofit();
    initView();
    initData();
    return mView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    if (mActivity != null) {
      mActivity = null;
    }
    if (mContext != null) {
      mContext = null;
    }
    if (mFragment != null) {
      mFragment = null;
    }
    // A null unbinder means no binding was made, so there is nothing to unbind.
    if (unbinder != null) {
      unbinder.unbind();
    }
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  // consumes the back (4) and search (84) keys
  @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == 4 || keyCode == 84) {
      return true;
    }
    // Every other key returns false, so the dialog handles it as usual.
    return false;
  }

  /**
   * setWindowProperty runs after super.onStart, which shows the dialog, so its layout settings
   * replace the window's defaults each time the dialog starts.
   */
  @Override public void onStart() {
    super.onStart();
    setWindowProperty();
  }

  /**
   * The caller's observer gets onSubscribe, onNext and onError, but never onComplete; completion
   * calls onAfter instead. A null baseObserver is allowed, and then only the wrapping BaseObserver
   * built with mActivity sees the events.
   */
  public <T> void sendRequest(Observable observable, final BaseObserver<T> baseObserver) {
    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<T>(mActivity) {
      @Override public void onComplete() {
        super.onComplete();
        onAfter();
      }

      @Override public void onError(Throwable e) {
        super.onError(e);
        if (baseObserver != null) {
          baseObserver.onError(e);
        }
      }

      @Override public void onNext(T t) {
        if (baseObserver != null) {
          baseObserver.onNext(t);
        }
      }

      @Override public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        if (baseObserver != null) {
          baseObserver.onSubscribe(d);
        }
      }
    });
  }

  protected void setDialog() {
    getDialog().setCanceledOnTouchOutside(false);
  }

  /**
   * setFilters replaces the whole filter array, so any earlier filter on these fields, such as an
   * XML maxLength limit, is dropped.
   */
  @Override public void setEmojiInputFilter(EditText... editTexts) {
    for (EditText editText : editTexts) {
      editText.setFilters(new InputFilter[] { new EmojiInputFilter(mContext) });
    }
  }

  @Override public void setStatusBar() {
  }

  /**
   * Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height gives a full-width panel at the
   * screen's foot. The fully transparent ColorDrawable(0) removes the default dialog background so
   * the layout's own background shows.
   */
  protected void setWindowProperty() {
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.gravity = Gravity.BOTTOM;
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    window.setAttributes(params);
    window.setBackgroundDrawable(new ColorDrawable(0));
  }

  @Override public double str2Double(String str) {
    return StringUtils2.parseDoubleSafe(str);
  }

  @Override public float str2Float(String str) {
    return StringUtils2.parseFloatSafe(str);
  }

  @Override public int str2Int(String str) {
    return StringUtils2.parseIntSafe(str);
  }

  @Override public long str2Long(String str) {
    return StringUtils2.parseLongSafe(str);
  }
}
