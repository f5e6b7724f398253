/*
 * Forwards item-child clicks from a BaseQuickAdapter to ComparisonHousesActivity.onItemChildClick
 * with the same adapter, view and position, so the activity holds all handling logic; the
 * constructor is private, so instances come only from create.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ComparisonHousesItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final ComparisonHousesActivity activity;

    private ComparisonHousesItemChildClickListener(ComparisonHousesActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemChildClickListener create(ComparisonHousesActivity activity) {
        return new ComparisonHousesItemChildClickListener(activity);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        this.activity.onItemChildClick(adapter, view, position);
    }
}
