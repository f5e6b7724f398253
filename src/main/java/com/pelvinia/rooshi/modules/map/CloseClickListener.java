/*
 * Forwards a click to the list activity's onTopBarClick, which closes the page when the clicked
 * view is the close bar; create() builds it around the activity it is given.
 */
package com.pelvinia.rooshi.modules.map;

import android.view.View;

/**
 * 关闭页面事件的监听
 */
final class CloseClickListener implements View.OnClickListener {
    private final MapPropertyHouseListActivity activity;

    private CloseClickListener(MapPropertyHouseListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MapPropertyHouseListActivity activity) {
        return new CloseClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onTopBarClick(view);
    }
}
