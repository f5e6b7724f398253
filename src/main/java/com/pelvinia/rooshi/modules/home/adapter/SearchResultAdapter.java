/*
 * Shows each search result as a single line of text in a shared simple layout. The row's only
 * bound view is tv_simple, which is set straight from the item's text.
 */
package com.pelvinia.rooshi.modules.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.entity.SearchResultVo;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<SearchResultVo,BaseViewHolder> {

    public SearchResultAdapter(List<SearchResultVo> list){
        super(R.layout.simple_layout_item,list);
    }
    @Override
    protected void convert(BaseViewHolder helper, SearchResultVo item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper,SearchResultVo vo){
        TextView textView= helper.getView(R.id.tv_simple);
        // A null text leaves the view empty.
        textView.setText(vo.getText());
    }
}
