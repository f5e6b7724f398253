/*
 * Sends BaseQuickAdapter item clicks to MessageListActivity.onMessageClick with the same adapter,
 * view and position; it keeps one activity reference, given to create, since the constructor is
 * private.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class MessageListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final MessageListActivity activity;

    private MessageListItemClickListener(MessageListActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemClickListener create(MessageListActivity activity) {
        return new MessageListItemClickListener(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.activity.onMessageClick(adapter, view,position);
    }
}
