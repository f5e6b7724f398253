/*
 * Binds and releases DelegateDetailsActivity's comment list field. The constructor finds
 * R.id.rv_delegate_details_comment_list in the source view and assigns it to the target. unbind
 * clears that field and drops this object's reference to the target.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

/**
 * 委托点评详情页
 */

public class DelegateDetailsActivity_ViewBinding implements Unbinder {

    private DelegateDetailsActivity target;


    public DelegateDetailsActivity_ViewBinding(DelegateDetailsActivity target, View source) {
        this.target = target;

        target.rv_delegate_details_comment_list = Utils.findRequiredViewAsType(source, R.id.rv_delegate_details_comment_list, "field 'rv_delegate_details_comment_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DelegateDetailsActivity target = this.target;
        // Calling unbind twice throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_delegate_details_comment_list = null;
    }
}
