/*
 * Binds one building row of a comparison list: a selected or unselected check icon from the item's
 * flag, a sized cover image, tags, name, place, price with its price type and acreage in square
 * metres. The place drops the area's last character before joining it to the address, e.g. area
 * "ab" and address "x" give "a-x", and an empty area gives "-x". The check area, delete button and
 * whole row are registered as child click targets, so the host tells them apart by view id.
 */
package com.pelvinia.rooshi.modules.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.entity.HouseVo;
import com.pelvinia.rooshi.utils.ImageLoader;
import com.pelvinia.rooshi.widget.TagsLayout;

import java.util.List;

/**
 * 比较详情适配器
 */
public class ComparisonAdapter extends BaseQuickAdapter<HouseVo, BaseViewHolder> {

    public ComparisonAdapter(List<HouseVo> data) {
        super(R.layout.layout_compariosn_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseVo item) {
        bindComparison(helper, item);
    }

    /**
     * 设置楼盘比较页面楼盘的基本信息
     *
     * @param helper 管理器
     * @param item   楼盘数据
     */
    protected void bindComparison(BaseViewHolder helper, HouseVo item) {
        // The check icon follows item.isCheck() on every bind, so flipping the flag and refreshing
        // the row updates the icon.
        helper.setImageDrawable(R.id.iv_comparison_is_check,
                (item.isCheck() ? mContext.getResources().getDrawable(R.drawable.select_this) :
                        mContext.getResources().getDrawable(R.drawable.unselect_4)));

        // 图片
        ImageView imageView = helper.getView(R.id.iv_com_item_img);
        ImageLoader.loadImageSized(helper.getConvertView().getContext(), item.getImages(),
                imageView, R.drawable.default_img);
        // tags
        TagsLayout tagsLayout = helper.getView(R.id.tag_house_item_tag);
        tagsLayout.initAll(item);
        // 楼盘名称
        if (item.getName() != null)
            helper.setText(R.id.tv_com_item_name, item.getName());
        // 地点信息（区域+楼盘地址）
        if (item.getArea() != null && item.getAddress() != null)
            helper.setText(R.id.tv_com_item_address, item.getArea().
                    substring(0, Math.max(0, item.getArea().length() - 1)) + "-" + item.getAddress());
        // 楼盘价格
        if (item.getPrice() != null && item.getPricetype() != null)
            helper.setText(R.id.tv_house_item_price, item.getPrice() + item.getPricetype());
        // 楼盘面积
        if (item.getAcreage() != null)
            helper.setText(R.id.tv_house_item_area, item.getAcreage() + "㎡");
        // 设置点击事件
        helper.addOnClickListener(R.id.ll_comparison_item_parent);// 整个条目
        // Only views registered here raise child clicks; a tap on the check area reaches the host
        // with id rl_comparison_check.
        helper.addOnClickListener(R.id.rl_comparison_check);// 选中
        helper.addOnClickListener(R.id.tv_com_item_delete);// 删除
    }
}
