/*
 * Asks the list activity for the next page when the adapter wants more rows; loadMoreHouses()
 * raises the page number and marks the request as a load-more before calling the server.
 */
package com.pelvinia.rooshi.modules.map;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 加载更多事件的监听
 */
final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final MapPropertyHouseListActivity activity;

    private LoadMoreListener(MapPropertyHouseListActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create(MapPropertyHouseListActivity activity) {
        return new LoadMoreListener(activity);
    }

    @Override
    public void onLoadMoreRequested() {
        activity.loadMoreHouses();
    }
}
