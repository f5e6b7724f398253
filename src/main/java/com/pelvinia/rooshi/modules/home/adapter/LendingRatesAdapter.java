/*
 * Lists lending rate options, one row per option, showing its text and a check icon that is
 * visible only while the option's check flag is set.
 */
package com.pelvinia.rooshi.modules.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.entity.LendRatesVo;

import java.util.List;

public class LendingRatesAdapter extends BaseQuickAdapter<LendRatesVo,BaseViewHolder> {

    public LendingRatesAdapter(List<LendRatesVo> list){
        super(R.layout.layout_lending_rates_item,list);
    }
    @Override
    protected void convert(BaseViewHolder helper, LendRatesVo item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper,LendRatesVo vo){
        // A null text is skipped, so the row keeps whatever text its view already holds.
        if(vo.getText()!=null){
            helper.setText(R.id.tv_lending_rates_item,vo.getText());
        }
        // setVisible switches between visible and invisible, so the icon keeps its space when
        // hidden.
        helper.setVisible(R.id.iv_lending_rates_item,vo.isCheck());


    }
}
