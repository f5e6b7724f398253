/*
 * Turns a swipe-down on the refresh layout into a reload of page one through the activity's
 * refreshHouses(); create() builds it around the activity it is given.
 */
package com.pelvinia.rooshi.modules.map;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 刷新事件的监听
 */
final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final MapPropertyHouseListActivity activity;

    private RefreshListener(MapPropertyHouseListActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(MapPropertyHouseListActivity activity) {
        return new RefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        activity.refreshHouses();
    }
}
