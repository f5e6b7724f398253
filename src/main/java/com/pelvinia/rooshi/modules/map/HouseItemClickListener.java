/*
 * Forwards a tap on a house row to the activity's onHouseItemClick with the same adapter, view and
 * position, which opens that house's detail page; create() is the only way to build one.
 */
package com.pelvinia.rooshi.modules.map;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 房源点击事件的监听
 */
final class HouseItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final MapPropertyHouseListActivity activity;

    private HouseItemClickListener(MapPropertyHouseListActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemClickListener create(MapPropertyHouseListActivity activity) {
        return new HouseItemClickListener(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onHouseItemClick(adapter, view, position);
    }
}
