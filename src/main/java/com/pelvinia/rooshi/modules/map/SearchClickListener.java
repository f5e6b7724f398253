/*
 * Forwards a click on the search text to the activity's onTopBarClick, which opens the search page
 * when the clicked view's id is the search text.
 */
package com.pelvinia.rooshi.modules.map;

import android.view.View;

/**
 * 搜索点击事件的监听
 */
final class SearchClickListener implements View.OnClickListener {
    private final MapPropertyHouseListActivity activity;

    private SearchClickListener(MapPropertyHouseListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MapPropertyHouseListActivity activity) {
        return new SearchClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onTopBarClick(view);
    }
}
