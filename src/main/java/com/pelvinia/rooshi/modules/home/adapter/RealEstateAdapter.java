/*
 * Binds one building card in a two-column grid: small image, name, area, road and tags. On each
 * bind it sizes the card to half of the screen width minus 30 dp and sets the image height to a
 * fixed fraction of that width.
 */
package com.pelvinia.rooshi.modules.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.util.DensityUtil;
import com.luck.picture.lib.tools.ScreenUtils;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.entity.UserHomeData;
import com.pelvinia.rooshi.utils.ImageLoader;
import com.pelvinia.rooshi.widget.TagsLayout;

/**
 * 实体楼盘适配器
 */
public class RealEstateAdapter extends BaseQuickAdapter<UserHomeData.RealEstateBean, BaseViewHolder> {
    public RealEstateAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomeData.RealEstateBean item) {
        bindRealEstate(helper, item);
    }

    /**
     * 加载实体楼盘数据到控件上
     *
     * @param holder 视图管理器
     * @param item   实体楼盘
     */
    protected void bindRealEstate(BaseViewHolder holder, UserHomeData.RealEstateBean item) {
        // 图片
        ImageView imageView = holder.getView(R.id.iv_home_photo);
        ImageLoader.loadImage(mContext, item.getSmallImage(), imageView);
        // 楼盘名称
        holder.setText(R.id.tv_home_name, item.getName());
        // 详细地址（可能包含区域）
        holder.setText(R.id.tv_home_address, item.getArea());
        // 主要交通路线
        holder.setText(R.id.tv_home_traffic, item.getRoad());

        LinearLayout layoutParent = holder.getView(R.id.ll_item_home_parent);
        ImageView imageView2 = holder.getView(R.id.iv_home_photo);
        // 设置控件
        layoutParent.getLayoutParams().width = Double.valueOf((ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 30)) / 2.0).intValue();
        layoutParent.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView2.getLayoutParams().height = Double.valueOf(layoutParent.getLayoutParams().width * 0.7058823529411765).intValue();
        imageView2.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 标签
        TagsLayout tagsLayout = holder.getView(R.id.tcl_home_recommend_realestate);
        tagsLayout.initProperty(item);
    }

}
