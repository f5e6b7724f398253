/*
 * Turns a click on a broker row into a call to HouseDetailAdapter.openBrokerDetail. It carries the
 * outer row holder and the broker list that were captured when the listener was built.
 */
package com.pelvinia.rooshi.modules.house.housedetail.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.modules.house.housedetail.model.BrokerItem;

import java.util.List;

final class BrokerClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final BaseViewHolder holder;
    private final List<BrokerItem> brokers;

    private BrokerClickListener(BaseViewHolder holder, List<BrokerItem> brokers) {this.holder = holder;this.brokers = brokers;}

    /**
     * This is the only way to build the listener, because the constructor is private. The holder
     * supplies the Context used to open the detail screen, and the clicked position indexes into
     * the list.
     */
    public static BaseQuickAdapter.OnItemClickListener of(
            BaseViewHolder holder, List<BrokerItem> brokers) {
        return new BrokerClickListener(holder, brokers);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HouseDetailAdapter.openBrokerDetail(holder, brokers, adapter, view, position);
    }
}
