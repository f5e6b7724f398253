/*
 * Base for full-screen dialogs. The constructor inflates the given layout, installs it as the
 * content, binds ButterKnife fields and then calls the subclass's initView, so bound views are
 * ready there. The helpers look up views inside that inflated root and attach one click listener
 * to many views.
 */
package com.pelvinia.rooshi.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.BaseListener;

/* 初始化view */
public abstract class RootDialog extends Dialog {
    protected Context mContext;
    protected View mView;

    public RootDialog(Context context, @LayoutRes int layoutId) {
        super(context, R.style.Dialog_Fullscreen);
        mContext = context;
        // Inflated with a null parent, so the inflater does not apply the root element's layout_*
        // attributes.
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(layoutId, null);
        setContentView(mView);
        // Binding comes before initView so annotated fields are filled when initView uses them.
        ButterKnife.bind(this);
        // Runs inside the superclass constructor, before the subclass's field initializers, so an
        // initialized subclass field can overwrite what initView stored in it.
        initView();
    }

    protected abstract void initView();

    protected <VT extends View>VT getViewById(int id) {
        return mView.findViewById(id);
    }

    /**
     * A null listener returns early and leaves any existing listeners on the views in place.
     */
    protected void setOnClickListeners(@Nullable View.OnClickListener listener, View... views) {
        if (listener == null) {
            return;
        }
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    protected void setCheckNetOnClickListeners(BaseListener.CheckNetOnClickListener listener, View... views) {
        // One BaseListener wraps the callback and is shared by every view passed in.
        BaseListener ol = new BaseListener();
        ol.setCheckNetOnClickListener(listener);
        for (View view : views) {
            view.setOnClickListener(ol);
        }
    }
}
