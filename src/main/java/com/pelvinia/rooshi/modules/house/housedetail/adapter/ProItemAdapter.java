/*
 * Shows a list of plain strings, with one text cell per string in the pro-item layout.
 * HouseDetailAdapter uses it to fill the two-column grid of the detail-info row.
 */
package com.pelvinia.rooshi.modules.house.housedetail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.R;

import java.util.List;

public class ProItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ProItemAdapter(List<String> data) {
        super(R.layout.layout_house_details_pro_item, data);
    }

    protected void bindProItem(BaseViewHolder holder, String proItem) {
        holder.setText(R.id.tv_house_details_pro_item, proItem);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        bindProItem(holder, item);
    }
}
