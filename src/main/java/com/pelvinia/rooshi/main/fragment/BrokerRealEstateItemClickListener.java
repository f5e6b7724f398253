/*
 * Item-click listener for a BaseQuickAdapter list that relays each click unchanged to
 * onBrokerRealEstateClick on the HomeFragment supplied to create, passing the adapter, the clicked
 * view and the item position so the fragment can find the row itself.
 */
package com.pelvinia.rooshi.main.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class BrokerRealEstateItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final HomeFragment fragment;

    private BrokerRealEstateItemClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public static BaseQuickAdapter.OnItemClickListener create(HomeFragment homeFragment) {
        return new BrokerRealEstateItemClickListener(homeFragment);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.fragment.onBrokerRealEstateClick(baseQuickAdapter, view, i);
    }
}
