/*
 * Relays the adapter's load-more request to NewsActivity.onLoadMore on the activity passed to
 * create; it keeps no state besides that reference.
 */
package com.pelvinia.rooshi.modules.home.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class NewsLoadMoreListener implements  BaseQuickAdapter.RequestLoadMoreListener{
    private final NewsActivity activity;

    private NewsLoadMoreListener(NewsActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create(NewsActivity activity) {
        return new NewsLoadMoreListener(activity);
    }

    @Override
    public void onLoadMoreRequested() {
        this.activity.onLoadMore();
    }
}
