/*
 * Item-click listener for a HouseFragment list: each click on a BaseQuickAdapter row is forwarded
 * with the adapter, view and position to onHouseItemClick on the fragment given to create, and
 * each create call makes a new listener.
 */
package com.pelvinia.rooshi.main.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class HouseItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final HouseFragment fragment;

    private HouseItemClickListener(HouseFragment houseFragment) {
        this.fragment = houseFragment;
    }

    public static BaseQuickAdapter.OnItemClickListener create(HouseFragment houseFragment) {
        return new HouseItemClickListener(houseFragment);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.fragment.onHouseItemClick(baseQuickAdapter, view, i);
    }
}
