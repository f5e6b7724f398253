package com.pelvinia.rooshi.modules.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.entity.BrokerComment;
import com.pelvinia.rooshi.utils.ImageLoader;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 经纪人评论
 */
public class BrokerCommentAdapter extends BaseQuickAdapter<BrokerComment.BrokerReviewEntityListBean, BaseViewHolder> {



    /**
     * Every row uses layout_comment_list_item.
     */
    public BrokerCommentAdapter(List<BrokerComment.BrokerReviewEntityListBean> datas) {
        super(R.layout.layout_comment_list_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrokerComment.BrokerReviewEntityListBean item) {
        bindComment(helper, item);
    }

    /**
     * 加载数据
     *
     * @param holder 管理器
     * @param item   item实体类
     */
    protected void bindComment(BaseViewHolder holder, BrokerComment.BrokerReviewEntityListBean item) {
        //头像
        ImageView imageView =holder.getView(R.id.civ_steward_details_head);
        // The white default avatar serves as the placeholder when the head image is missing or
        // still loading.
        ImageLoader.loadPlaceholderImage(mContext,item.getCreateuserheadimg(),imageView,R.drawable.icon_default_avater_with_white);
        // 用户名称
        holder.setText(R.id.tv_broker_comment_name, item.getCreateusername());
        //单个评价
        String rating = item.getStar() == null ? "0" : item.getStar();
        ((MaterialRatingBar)holder.getView(R.id.library_tinted_normal_ratingbar)).setRating(Float.parseFloat(rating));
        // 评价内容
        holder.setText(R.id.tv_broker_comment_content, item.getContent());
        // 日期和创建时间
        String currentTime = item.getCreatetime();
        // The fallback value is written to the local variable, and the date shown below reads it.
        if (currentTime == null || "".equals(currentTime)) {
            currentTime = System.currentTimeMillis() + "";
        }
        // At most the first 16 characters of the time are shown.
        holder.setText(R.id.tv_broker_comment_date,currentTime.substring(0,Math.min(16,currentTime.length())));
    }



}
