/*
 * Turns the adapter's load-more request into a call to MessageListActivity.loadMore on the
 * activity passed to create; it holds no paging state of its own.
 */
package com.pelvinia.rooshi.modules.home.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class MessageListLoadMoreListener implements  BaseQuickAdapter.RequestLoadMoreListener{
    private final MessageListActivity activity;

    private MessageListLoadMoreListener(MessageListActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create(MessageListActivity activity) {
        return new MessageListLoadMoreListener(activity);
    }

    @Override
    public void onLoadMoreRequested() {
        this.activity.loadMore();
    }
}
