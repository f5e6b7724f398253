/*
 * Fills item_house_list_house rows from HouseVo, with convert delegating to bindHouse. bindHouse
 * loads the image, hands the whole item to the TagsLayout, and sets the name, a site line and a
 * coloured price line only when their source fields are non-null. The constructor passes no data
 * list, so the adapter starts with no items from here. onCreateViewHolder only logs before using
 * the base class's holder.
 */
package com.pelvinia.rooshi.modules.house.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.entity.HouseVo;
import com.pelvinia.rooshi.utils.ImageLoader;
import com.pelvinia.rooshi.utils.LogUtils;
import com.pelvinia.rooshi.utils.SpanBuilder;
import com.pelvinia.rooshi.widget.TagsLayout;

public class HouseAdapter extends BaseQuickAdapter<HouseVo, BaseViewHolder> {

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtils.d(TAG,"-------------");
        return super.onCreateViewHolder(parent, viewType);
    }

    public HouseAdapter() {
        super(R.layout.item_house_list_house);
    }

    protected void bindHouse(BaseViewHolder helper,HouseVo item){
        LogUtils.d(TAG,"-------------"+helper.getAdapterPosition());
        ImageView image=helper.getView(R.id.iv_house_item_img);
        //加载图片
        ImageLoader.loadImage(image.getContext(), item.getImages(), image);
        //加载tag
        TagsLayout tagsLayout=helper.getView(R.id.tag_house_item_tag);
        tagsLayout.initAll(item);
        //加载名字
        if(item.getName()!=null)
            helper.setText(R.id.tv_house_item_name, item.getName());
        //加载地址
        if(item.getArea()!=null&&item.getAddress()!=null)
            helper.setText(R.id.tv_house_item_site,item.getArea().substring(0,Math.max(0,item.getArea().length()-1))
                    + "-" + item.getAddress());
        //加载房价面积
        if(item.getPrice()!=null&&item.getPricetype()!=null){
            TextView price=helper.getView(R.id.tv_house_item_avg_price);
            // Price and price type form one run in c_FF7E4D. The acreage follows after two spaces
            // in color_8 at 0.75 of the text size. For example, price "300", type "X" and acreage
            // "89" give "300X  89㎡".
            price.setText(SpanBuilder
                    .of("")
                    .appendColored(item.getPrice() + item.getPricetype(), mContext.getResources().getColor(R.color.c_FF7E4D))
                    .appendColoredWithSize( "  "+item.getAcreage()+"㎡",mContext.getResources().getColor(R.color.color_8),0.75f)
            );
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseVo item) {
        bindHouse(helper, (HouseVo) item);
    }
}
