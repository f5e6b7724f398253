/*
 * Binds one building row: cover image, name, area joined to address with "-", a two-part price
 * line and tags. The price line is built only when both price and price type are present;
 * otherwise the view is cleared so a recycled row does not keep an older price.
 */
package com.pelvinia.rooshi.modules.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.entity.HouseVo;
import com.pelvinia.rooshi.utils.ImageLoader;
import com.pelvinia.rooshi.utils.SpanBuilder;
import com.pelvinia.rooshi.widget.TagsLayout;

import java.util.List;

/**
 * 房间列表适配器
 */
public class HouseListAdapter extends BaseQuickAdapter<HouseVo, BaseViewHolder> {

    public HouseListAdapter(List<HouseVo> data) {
        super(R.layout.item_house_list_house, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseVo item) {
        bindHouse(helper, item);
    }

    /**
     * 加载房间数据到控件展示
     *
     * @param holder 视图管理器
     * @param item   房间数据:HouseVo
     */
    protected void bindHouse(BaseViewHolder holder, HouseVo item) {
        // 图片
        ImageView imageView = holder.getView(R.id.iv_house_item_img);
        ImageLoader.loadImage(mContext, item.getImages(), imageView);
        // 楼盘名称
        holder.setText(R.id.tv_house_item_name, item.getName());
        // 地点信息（区域+楼盘地址）
        holder.setText(R.id.tv_house_item_site, item.getArea() + "-" + item.getAddress());
        // 楼盘价格
        if (item.getPrice() != null && item.getPricetype() != null){
            TextView tvPrice = holder.getView(R.id.tv_house_item_avg_price);
            // The span holds price plus price type in orange-red, then two spaces and the acreage
            // in grey at 0.75 of the text size, e.g. price "100", type "/m" and acreage "89" read
            // "100/m  89㎡".
            tvPrice.setText(SpanBuilder
                    .of("")
                    //拼接价格
                    .appendColored(item.getPrice() + item.getPricetype(), mContext.getResources().getColor(R.color.c_FF7E4D))
                    //拼接平米数
                    .appendColoredWithSize("  " + item.getAcreage() + "㎡", mContext.getResources().getColor(R.color.color_8), 0.75f));
        } else {
            holder.setText(R.id.tv_house_item_avg_price, "");
        }
        // tags
        TagsLayout tagsLayout = holder.getView(R.id.tag_house_item_tag);
        tagsLayout.initAll(item);

    }
}
