/*
 * Binds and releases DelegateActivity's RecyclerView field. The constructor finds
 * R.id.rv_mine_delegate in the source view and stores it on the target, and unbind clears both
 * that field and this object's reference to the target.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

/**
 * 我的委托
 */

public class DelegateActivity_ViewBinding implements Unbinder {

    private DelegateActivity target;


    public DelegateActivity_ViewBinding(DelegateActivity target, View source) {
        this.target = target;

        target.rvMineDelegate = Utils.findRequiredViewAsType(source, R.id.rv_mine_delegate, "field 'rvMineDelegate'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DelegateActivity target = this.target;
        // A repeated unbind call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMineDelegate = null;
    }
}
