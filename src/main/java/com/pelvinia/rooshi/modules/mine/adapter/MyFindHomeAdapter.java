/*
 * Binds rows of layout_my_find_home_item. convert casts each raw list item to MyFIndHomeVo and
 * passes it to bindItem, which sets no views.
 */
package com.pelvinia.rooshi.modules.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.entity.MyFIndHomeVo;

import java.util.List;

public class MyFindHomeAdapter extends BaseQuickAdapter {
    public MyFindHomeAdapter(List data) {
        super(R.layout.layout_my_find_home_item, data);
    }

    protected void bindItem(BaseViewHolder helper, MyFIndHomeVo item) {

    }
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // A list element of any other type throws ClassCastException here.
        bindItem(helper, (MyFIndHomeVo) item);
    }
}
