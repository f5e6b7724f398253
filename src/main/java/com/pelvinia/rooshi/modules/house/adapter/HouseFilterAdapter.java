/*
 * Shows FilterShowVo items as selectable chips in layout_house_filter_all_item, with convert
 * passing each item to bindItem. bindItem sets the text and registers the text view for
 * child-click callbacks. It then swaps the background drawable and text colour by isCheck. The
 * Activity is used only to resolve colours.
 */
package com.pelvinia.rooshi.modules.house.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.entity.FilterShowVo;

import java.util.List;

public class HouseFilterAdapter extends BaseQuickAdapter<FilterShowVo, BaseViewHolder>{

    private Activity activity;

    public HouseFilterAdapter(List<FilterShowVo> data,Activity activity) {
        super(R.layout.layout_house_filter_all_item, data);
        this.activity=activity;
    }

    protected void bindItem(BaseViewHolder helper, FilterShowVo vo){
        TextView text=helper.getView(R.id.tv_house_filter_all_item);
        text.setText(vo.getText());
        // Taps on this text view reach the adapter's item-child-click listener, not its item-click
        // listener.
        helper.addOnClickListener(R.id.tv_house_filter_all_item);
        // Both branches set the background and the colour, so a recycled chip drops the look of
        // its previous item.
        if(vo.isCheck()){
            //选中
            text.setBackgroundResource(R.drawable.house_filter_item_bac_select);
            int red=activity.getResources().getColor(R.color.color_rooshi);
            text.setTextColor(red);
        }else{
            text.setBackgroundResource(R.drawable.house_filter_item_bac);
            text.setTextColor(activity.getResources().getColor(R.color.color_333333));
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, FilterShowVo item) {
        bindItem(helper,(FilterShowVo)item);
    }
}
