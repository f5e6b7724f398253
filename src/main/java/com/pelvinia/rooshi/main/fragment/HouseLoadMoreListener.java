/*
 * Load-more listener for a BaseQuickAdapter: whenever the adapter requests more data, it calls
 * loadMoreHouses on the HouseFragment given to create, and it keeps no state of its own.
 */
package com.pelvinia.rooshi.main.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class HouseLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final HouseFragment fragment;

    private HouseLoadMoreListener(HouseFragment houseFragment) {
        this.fragment = houseFragment;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create(HouseFragment houseFragment) {
        return new HouseLoadMoreListener(houseFragment);
    }

    @Override
    public void onLoadMoreRequested() {
        this.fragment.loadMoreHouses();
    }
}
