/*
 * Binds EmptyPlaceholder rows using a layout chosen by the caller, but sets nothing on them.
 * convert only forwards to bindItem, an empty hook that a subclass can override to fill the row.
 */
package com.pelvinia.rooshi.modules.home.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.modules.home.b.EmptyPlaceholder;

public class HomeListAdapter extends BaseQuickAdapter<EmptyPlaceholder,BaseViewHolder> {

    public HomeListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmptyPlaceholder item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper, EmptyPlaceholder item){
    }
}
