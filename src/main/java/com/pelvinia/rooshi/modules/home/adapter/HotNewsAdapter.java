/*
 * Binds one hot-news card: the cover image, a blurred copy of the bottom of the same image as a
 * text background, and the title. The blurred copy loads asynchronously, so the image path is
 * stored as a tag on the background view and checked when the bitmap arrives.
 */
package com.pelvinia.rooshi.modules.home.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.entity.UserHomeData;
import com.pelvinia.rooshi.utils.ImageLoader;
import com.pelvinia.rooshi.utils.ImageUtil;

/**
 * 热点新闻适配器
 */
public class HotNewsAdapter extends BaseQuickAdapter<UserHomeData.HotnewsBean, BaseViewHolder> {
    public HotNewsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomeData.HotnewsBean item) {
        bindHotNews(helper, item);
    }

    /**
     * 加载热点新闻数据到控件
     *
     * @param holder 视图管理器
     * @param item   热点新闻实体
     */
    protected void bindHotNews(BaseViewHolder holder, UserHomeData.HotnewsBean item) {
        // 图片
        ImageView iv_area_photo = holder.getView(R.id.iv_area_photo);
        ImageLoader.loadImageSized(mContext, item.getImgPath(), iv_area_photo, R.drawable.default_img);
        // 加载图片，要模糊所以压缩图片
        final String imgPath = item.getImgPath();
        // Tagging the view with this row's path lets the callback detect that the holder was
        // rebound to another item in the meantime.
        holder.getView(R.id.iv_area_textbac).setTag(R.id.iv_area_textbac, imgPath);
        ImageLoader.loadBitmap(mContext, imgPath, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                ImageView iv_textbac = holder.getView(R.id.iv_area_textbac);
                // A mismatched tag means the bitmap belongs to an earlier item, so it is dropped
                // instead of overwriting the newer one.
                if (!TextUtils.equals(imgPath, (String) iv_textbac.getTag(R.id.iv_area_textbac))) {
                    return;
                }
                // The bottom crop of the loaded bitmap is blurred by ImageUtil with a radius of
                // 20.
                iv_textbac.setImageBitmap(ImageUtil.blur(holder.itemView.getContext(),
                        ImageUtil.cropBottom(resource), 20));
            }
        });
        // title
        holder.setText(R.id.tv_area_title, item.getTitle());
    }

}
