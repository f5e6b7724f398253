/*
 * Hands a SwipeRefreshLayout pull-to-refresh to MessageListActivity.refresh on the activity given
 * to create; any spinner or paging handling is left to the activity.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.support.v4.widget.SwipeRefreshLayout;

final class MessageListRefreshListener implements  SwipeRefreshLayout.OnRefreshListener{
    private final MessageListActivity activity;

    private MessageListRefreshListener(MessageListActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(MessageListActivity activity) {
        return new MessageListRefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        this.activity.refresh();
    }
}
