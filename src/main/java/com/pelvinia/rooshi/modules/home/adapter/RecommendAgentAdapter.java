/*
 * Fills each recommended property row of a broker's home data with its small image, name and area.
 * It then hands the whole item to the row's TagsLayout to build its tags. The caller supplies the
 * layout, which must contain all four view ids used here.
 */
package com.pelvinia.rooshi.modules.home.adapter;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.entity.BrokerHomeData;
import com.pelvinia.rooshi.utils.ImageLoader;
import com.pelvinia.rooshi.widget.TagsLayout;

public class RecommendAgentAdapter extends BaseQuickAdapter<BrokerHomeData.RealEstateBean,BaseViewHolder> {

    public RecommendAgentAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrokerHomeData.RealEstateBean item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper, BrokerHomeData.RealEstateBean item){
        ImageView imgLoupan=helper.getView(R.id.iv_agent_loupan_img);
        // Loaded with the adapter's own context and no placeholder image.
        ImageLoader.loadImage(mContext,item.getSmallImage(),imgLoupan);
        helper.setText(R.id.tv_agent_loupan_title,item.getName());
        helper.setText(R.id.tv_agent_loupan_address,item.getArea());
        TagsLayout tagsLayout=helper.getView(R.id.tcl_agent_loupan);
        // The tags view reads what it needs from the item itself.
        tagsLayout.initBrokerProperty(item);
    }
}
