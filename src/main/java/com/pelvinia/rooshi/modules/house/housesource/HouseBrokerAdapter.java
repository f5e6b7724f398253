/*
 * Binds each house broker into the item_house_detail_item_broker row layout: convert delegates to
 * bindBroker, which sets the name text and loads the head portrait image.
 */
package com.pelvinia.rooshi.modules.house.housesource;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.entity.HouseDetailsVo;
import com.pelvinia.rooshi.utils.ImageLoader;

public class HouseBrokerAdapter extends BaseQuickAdapter<HouseDetailsVo.HouseBrokerBean, BaseViewHolder> {

    HouseBrokerAdapter() {
        super(R.layout.item_house_detail_item_broker);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseDetailsVo.HouseBrokerBean item) {
        // Kept as a separate protected method so a subclass can reuse or extend the binding
        // without overriding convert.
        bindBroker(helper, item);
    }

    protected void bindBroker(BaseViewHolder helper, HouseDetailsVo.HouseBrokerBean item) {
        helper.setText(R.id.tv_house_detail_broker_item_name, item.getName());
        ImageView iv = helper.getView(R.id.iv_house_detail_broker_item_head);
        // Loads the broker's head portrait URL into the row's image view;
        // icon_default_avater_with_white is the placeholder drawable passed to the loader.
        ImageLoader.loadPlaceholderImage(iv.getContext(), item.getHeadportraitimg(), iv, R.drawable.icon_default_avater_with_white);
    }
}
