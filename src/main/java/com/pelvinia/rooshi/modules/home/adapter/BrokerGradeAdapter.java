/*
 * Shows a horizontal strip of grade icons, one per drawable resource id in the list. Each bind
 * converts the stored dp sizes to pixels with the row's context, pads the row on both sides,
 * centres it vertically and gives the icon a square size.
 */
package com.pelvinia.rooshi.modules.home.adapter;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.util.DensityUtil;
import com.pelvinia.rooshi.R;

import java.util.List;

/**
 * 经纪人评级条
 */
public class BrokerGradeAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * Icon edge length in dp, converted to pixels on every bind so the same value fits any screen
     * density.
     */
    private float iconSize;
    private float padding;

    public BrokerGradeAdapter(List<Integer> datas, float iconSize, float padding) {
        super(R.layout.layout_broker_grade_item, datas);
        this.iconSize = iconSize;
        this.padding = padding;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        bindGrade(helper, item);
    }

    /**
     * 加载数据
     *
     * @param holder 管理器
     * @param grade  等级图标资源
     */
    protected void bindGrade(BaseViewHolder holder, Integer grade) {
        // These local pixel values shadow the dp fields of the same names; the fields themselves
        // stay in dp.
        int padding = DensityUtil.dip2px(holder.getConvertView().getContext(), this.padding);
        int iconSize = DensityUtil.dip2px(holder.getConvertView().getContext(), this.iconSize);
        // 获取图片控件
        ImageView ivGrade = holder.getView(R.id.iv_broker_item_grade);
        ivGrade.setImageResource(grade);
        // item
        RelativeLayout clItem = holder.getView(R.id.cl_broker_item_grade);
        clItem.setPadding(padding, 0, padding, 0);
        clItem.setVerticalGravity(Gravity.CENTER_VERTICAL);
        // 设置图片大小
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(iconSize, iconSize);
        // A fresh LayoutParams replaces whatever the layout file gave the icon, so its width and
        // height come only from iconSize.
        ivGrade.setLayoutParams(lp);
    }
}
