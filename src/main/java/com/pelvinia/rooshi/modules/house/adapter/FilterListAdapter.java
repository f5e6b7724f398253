/*
 * Renders FilterShowVo items as layout_filter_all_list_item rows, with convert passing each to
 * bindItem. A checked item shows color_rooshi text with the iv_filter_all_list_item mark visible.
 * An unchecked item shows black text with the mark hidden. The Activity is held only for colour
 * lookup.
 */
package com.pelvinia.rooshi.modules.house.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.entity.FilterShowVo;

import java.util.List;

public class FilterListAdapter extends BaseQuickAdapter<FilterShowVo, BaseViewHolder>{

    private Activity activity;

    public FilterListAdapter(List<FilterShowVo> data,Activity activity) {
        super(R.layout.layout_filter_all_list_item, data);
        this.activity=activity;
    }

    protected void bindItem(BaseViewHolder helper,FilterShowVo vo){
        helper.setText(R.id.tv_filter_all_list_item,vo.getText());
        // Each branch resets both the text colour and the mark's visibility. A recycled row
        // therefore never carries the selection look of the item it showed before.
        if(vo.isCheck()){
            //选中
            helper.setTextColor(R.id.tv_filter_all_list_item,activity.getResources().getColor(R.color.color_rooshi));
            helper.setVisible(R.id.iv_filter_all_list_item,true);
        }else{
            helper.setVisible(R.id.iv_filter_all_list_item,false);
            helper.setTextColor(R.id.tv_filter_all_list_item,activity.getResources().getColor(R.color.black));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterShowVo item) {
        bindItem(helper,(FilterShowVo)item);
    }
}
