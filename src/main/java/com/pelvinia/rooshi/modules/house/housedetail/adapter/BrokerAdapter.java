/*
 * Binds one row per broker in the horizontal broker list. The base adapter inflates the broker
 * item layout for each entry and calls convert, which hands the row to bindBroker to set the name
 * and load the head image.
 */
package com.pelvinia.rooshi.modules.house.housedetail.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.modules.house.housedetail.model.BrokerItem;
import com.pelvinia.rooshi.utils.ImageLoader;

import java.util.List;

public class BrokerAdapter extends BaseQuickAdapter<BrokerItem, BaseViewHolder> {

    public BrokerAdapter(List<BrokerItem> data) {
        super(R.layout.item_house_detail_item_broker, data);
    }

    /**
     * Sets the name text, then loads the head image into the row's ImageView, with the default
     * avatar drawable as the placeholder.
     */
    protected void bindBroker(BaseViewHolder holder, BrokerItem broker) {
        holder.setText(R.id.tv_house_detail_broker_item_name, broker.getName());
        ImageView headIV = holder.getView(R.id.iv_house_detail_broker_item_head);
        ImageLoader.loadPlaceholderImage(headIV.getContext(), broker.getHeadUrl(),
                headIV, R.drawable.icon_default_avater_with_white);
    }

    @Override
    protected void convert(BaseViewHolder holder, BrokerItem item) {
        bindBroker(holder, item);
    }
}
