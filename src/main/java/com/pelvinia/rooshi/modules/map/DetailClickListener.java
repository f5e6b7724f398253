/*
 * Forwards a click on the property header row to the activity's onDetailClick, which opens that
 * property's detail page; create() builds it around the activity it is given.
 */
package com.pelvinia.rooshi.modules.map;

import android.view.View;

/**
 * 详情点击事件的监听
 */
final class DetailClickListener implements View.OnClickListener {
    private final MapPropertyHouseListActivity activity;

    private DetailClickListener(MapPropertyHouseListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MapPropertyHouseListActivity activity) {
        return new DetailClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onDetailClick(view);
    }
}
