/*
 * Shows each FilterShowVo as a layout_house_filter row. convert hands every item to bindItem,
 * which sets the label from getText and colours it by isCheck. The Activity is kept only to look
 * up the colours.
 */
package com.pelvinia.rooshi.modules.house.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.entity.FilterShowVo;

import java.util.List;

//筛选条件的适配器
public class FilterAdapter extends BaseQuickAdapter<FilterShowVo, BaseViewHolder>{

    private Activity activity;

    public FilterAdapter(List<FilterShowVo> data, Activity activity) {
        super(R.layout.layout_house_filter, data);
        this.activity = activity;
    }

    protected void bindItem(BaseViewHolder helper, FilterShowVo filterShowVo){
        // Both branches set the colour because rows are recycled. A row reused from a checked item
        // would otherwise keep color_rooshi for an unchecked one.
        if(filterShowVo.isCheck()){
            helper.setTextColor(R.id.tv_filter_item_text,activity.getResources().getColor(R.color.color_rooshi));
        }else
            helper.setTextColor(R.id.tv_filter_item_text,activity.getResources().getColor(R.color.c_343434));
        helper.setText(R.id.tv_filter_item_text,filterShowVo.getText());
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterShowVo item) {
        bindItem(helper,(FilterShowVo)item);
    }
}
