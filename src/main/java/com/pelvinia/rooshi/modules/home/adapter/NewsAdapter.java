/*
 * Shows news rows with a title, a shortened date and a picture, passing default_img as both
 * fallback images to the loader.
 */
package com.pelvinia.rooshi.modules.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.entity.NewsVo;
import com.pelvinia.rooshi.utils.ImageLoader;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsVo,BaseViewHolder> {

    public NewsAdapter(List<NewsVo> list){
        super(R.layout.layout_news_item,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsVo item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper, NewsVo item){
        helper.setText(R.id.tv_news_list_title,item.getTitle());
        // Only strings of 16 or more characters are cut to characters 5 to 15. A shorter string
        // leaves the date view unchanged, which on a reused row is the earlier item's date.
        if(item.getCreateTime().length()>=16)
        helper.setText(R.id.tv_news_list_date,item.getCreateTime().substring(5,16));
        ImageView img= helper.getView(R.id.iv_news_item_img);
        // The context comes from the row's own view.
        ImageLoader.loadImageWithPlaceholder(helper.itemView.getContext(),item.getImgPath(),R.drawable.default_img,R.drawable.default_img,img);
    }
}
