/*
 * Base fragment that builds its view from a layout id or a view set by the subclass, binds
 * ButterKnife fields once the activity exists, then runs initView and getHttpData. Without lazy
 * mode, data loads in onActivityCreated. With lazy mode, the first load waits for both view setup
 * and visibility, whichever comes last, and isFirstLoadData keeps it to one call. bindLifecycle
 * gives subclasses an AutoDispose converter tied to this fragment.
 */
package com.pelvinia.rooshi.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvinia.rooshi.utils.AutoDisposeUtil;
import com.uber.autodispose.AutoDisposeConverter;

public abstract class RootFragment extends Fragment {
    protected Context mContext;
    protected String  TAG         = getClass().getSimpleName();
    protected View    mView;
    private int     ResId;
    private View    view;
    private boolean isInitView;

    protected <T> AutoDisposeConverter<T> bindLifecycle() {
        return AutoDisposeUtil.autoDisposable(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fields are bound here, after onCreateView has set mView, so initView can already use
        // them.
        ButterKnife.bind(this, mView);
        initView();
        // This is set only after initView. A visible hint that arrived earlier is honoured here
        // instead.
        isInitView = true;
        if (!getIsUseLazy()) {
            getHttpData();
        } else if (getUserVisibleHint() && isFirstLoadData) {
            getHttpData();
            isFirstLoadData = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id wins when both setters were used. Either setter must be called before this
        // point, such as in the subclass onCreate, or the placeholder text is shown.
        if (ResId != 0) {
            mView = inflater.inflate(ResId, container, false);
        } else {
            if (view == null) {
                // mContext is already set because onCreate runs before onCreateView.
                TextView textView = new TextView(mContext);
                mView = textView;
                textView.setText("未添加视图");
                textView.setTextSize(30);
                textView.setGravity(Gravity.CENTER);
            } else {
                mView = view;
            }
        }

        return mView;
    }

    protected void setContentView(int id) {
        ResId = id;
    }

    protected void setContentView(View view) {
        this.view = view;
    }

    protected abstract void initView();

    public boolean getIsUseLazy() {
        return false;
    }

    private boolean isFirstLoadData = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // In lazy mode data loads on first visibility once onActivityCreated has run, and at most
        // once per fragment instance.
        if (isVisibleToUser && getIsUseLazy()) {
            if (isInitView) {
                if (isFirstLoadData) {
                    getHttpData();
                    isFirstLoadData = false;
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public abstract void getHttpData();

    protected <VT extends View> VT getViewById(int id) {
        // Unchecked cast to the type the caller expects, so a mismatch surfaces as
        // ClassCastException at the call site. mView is null before onCreateView.
        return (VT) mView.findViewById(id);
    }
}
