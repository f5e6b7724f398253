/*
 * Connects CommentListActivity's two annotated fields to their views. The constructor looks up
 * each required view by id under the given root and assigns it to the activity. unbind() then
 * releases those references and may run only once.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class CommentListActivity_ViewBinding implements Unbinder {
    private CommentListActivity target;
    @SuppressWarnings("all")
    public CommentListActivity_ViewBinding(CommentListActivity target, View view) {
        this.target = target;
        target.rv_comment_list = Utils.findRequiredViewAsType(view, R.id.rv_comment_list, "field 'rv_comment_list'",
                RecyclerView.class);
        target.srl_comment_list = Utils.findRequiredViewAsType(view, R.id.srl_comment_list,
                "field 'srl_comment_list'", SwipeRefreshLayout.class);
    }
    @Override
    public void unbind() {
        CommentListActivity target = this.target;
        // A second unbind finds target already null and throws, so every binding instance is
        // cleared exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv_comment_list=null;
        target.srl_comment_list=null;
    }
}
