/*
 * Item-click listener for a BaseQuickAdapter that forwards the adapter, clicked view and position
 * straight to onHotCircleClick on the HomeFragment passed to create; it holds nothing beyond that
 * fragment reference.
 */
package com.pelvinia.rooshi.main.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class HotCircleItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final HomeFragment fragment;

    private HotCircleItemClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public static BaseQuickAdapter.OnItemClickListener create(HomeFragment homeFragment) {
        return new HotCircleItemClickListener(homeFragment);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.fragment.onHotCircleClick(baseQuickAdapter, view, i);
    }
}
