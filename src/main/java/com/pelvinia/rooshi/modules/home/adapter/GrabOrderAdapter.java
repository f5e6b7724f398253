/*
 * Binds one order card in a grab-order list: tags, a relative or dated creation time, the
 * creator's avatar and name, and type-dependent customer and place text, then registers the grab
 * button as a child click target. The order type string decides which text view carries the
 * building name and which carries name plus phone. The overridden setText hides a view on null or
 * empty text, and the bind uses it for the optional fields. The activity passed in supplies the
 * image-loading context and colour resources.
 */
package com.pelvinia.rooshi.modules.home.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.entity.GrabOrderVo;
import com.pelvinia.rooshi.utils.DateUtils;
import com.pelvinia.rooshi.utils.ImageLoader;
import com.pelvinia.rooshi.utils.SpanBuilder;
import com.pelvinia.rooshi.widget.TagsLayout;

import java.util.Date;
import java.util.List;

/**
 * 抢单适配器
 */
public class GrabOrderAdapter extends BaseQuickAdapter<GrabOrderVo, BaseViewHolder> {

    /**
     * Used for image loading and for reading the price and acreage colours.
     */
    private Activity activity;


    public GrabOrderAdapter(Activity activity, List<GrabOrderVo> data) {
        super(R.layout.grab_order_list_item, data);
        this.activity = activity;
    }

    //KEY 客源类型，0无特殊，1指定楼盘，2优先顾问  ,3秘密客源
    @Override
    protected void convert(BaseViewHolder helper, GrabOrderVo item) {
        bindOrder(helper, item);
    }

    /**
     * 加载抢单数据
     *
     * @param holder 视图管理器
     * @param item   抢单数据
     */
    protected void bindOrder(BaseViewHolder holder, GrabOrderVo item) {
        TagsLayout tagsLayout = holder.getView(R.id.tl_orb_order_oitem_tags);//标签
        TextView tvTime = holder.getView(R.id.tv_orb_order_item_time);//时间
        TextView tvStatus = holder.getView(R.id.tv_orb_order_item_status);//状态描述
        View view = holder.getView(R.id.view);//竖线
        TextView tvNameMobile = holder.getView(R.id.tv_orb_order_item_name_mobile);//姓名 手机号 or 地址
        TextView tvLocation = holder.getView(R.id.tv_orb_order_item_location);//地址  or 楼盘名称
        TextView tvPrice = holder.getView(R.id.tv_orb_order_item_price);//价格
        TextView tvAcreage = holder.getView(R.id.tv_orb_order_item_acreage);//面积
        TextView tvNameMobile2 = holder.getView(R.id.tv_orb_order_item_name_mobile2);//姓名 手机号
        View view2 = holder.getView(R.id.view2);//横线
        ImageView ivHead = holder.getView(R.id.iv_orb_order_item_head);//头像
        TextView tvHeadName = holder.getView(R.id.tv_orb_order_item_name);//姓名
        Button btnOK = holder.getView(R.id.btn_orb_order_item_ok);//抢单按钮
        //tags布局
        tagsLayout.initRob(item);
        //设置时间描述
        Date createDate = DateUtils.parse(item.getCreatetime());
        Date currDate = new Date(System.currentTimeMillis());
        String timeDescription = null;
        // Only orders created on the current day get an hours-ago label; the minute count comes
        // from DateUtils.diff against DateUtils.truncate of now.
        if (DateUtils.isSameDay(createDate, currDate)) {
            long min = DateUtils.diff("m", item.getCreatetime(), DateUtils.truncate(currDate));//分钟
            // Minutes are rounded up to whole hours, with zero counted as one: 0 gives 1, 60 gives
            // 1, 90 gives 2, 120 gives 2.
            int h = min % 60 == 0 && min != 0 ? (int) min / 60 : ((int) min / 60 + 1);//小时
            timeDescription = h + "小时前";
        } else {
            // Older orders show characters 5 through 15 of the createtime string, so that string
            // must be at least 16 characters long or substring throws.
            timeDescription = item.getCreatetime().substring(5, 16);
        }
        // The label is written to the status view, not to tvTime.
        holder.setText(R.id.tv_orb_order_item_status, timeDescription);
        //设置头像和姓名
        if (item.getCreateUserEntity() != null) {
            // Without a creator entity the default avatar and an empty name are set explicitly, so
            // a recycled row does not keep the previous creator.
            ImageLoader.loadPlaceholderImage(activity, item.getCreateUserEntity().getHeadportraitimg(), ivHead,
                    R.drawable.icon_default_avater_with_white);
            setText(tvHeadName, item.getCreateUserEntity().getName());
        } else {
            ivHead.setImageResource(R.drawable.icon_default_avater_with_white);
            tvHeadName.setText("");
        }

        // getType() must be non-null since equals is called on it. Types "0" and "1" put the
        // building name on top and name plus phone below; types "2" and "3" put name plus phone on
        // top and hide the second line.
        if (item.getType().equals("0")) {
            setText(tvNameMobile, item.getHousename());
            setText(tvNameMobile2, item.getName() + "   " + item.getMobile());
            // The span adds "¥" plus price in the price colour and the acreage in grey, each
            // followed by two spaces; an empty part adds nothing. tvAcreage is then hidden because
            // acreage already sits in this span.
            tvPrice.setText(SpanBuilder
                    .of("")
                    .appendColored(TextUtils.isEmpty(item.getPrice()) ? "" : "¥" + item.getPrice() + "  ",
                            activity.getResources().getColor(R.color.price_red))
                    .appendColored(TextUtils.isEmpty(item.getAcreage()) ? "" : item.getAcreage() + "  ",
                            activity.getResources().getColor(R.color.c_888888)));
            setText(tvAcreage, "");

            String location = "";
            // Area and address are joined with "-" when both are non-empty, e.g. "A" and "B" give
            // "A-B"; otherwise whichever is non-empty is used, and "" hides the view.
            if (item.getArea() != null && !"".equals(item.getArea())) {
                location = (item.getAddress() != null && !"".equals(item.getAddress())) ? item.getArea() + "-" + item.getAddress() : item.getArea();
            } else {
                location = (item.getAddress() != null && !"".equals(item.getAddress())) ? item.getAddress() : "";
            }
            setText(tvLocation, location);


        }
        else if (item.getType().equals("1")) {
            setText(tvNameMobile, item.getHousename());
            setText(tvNameMobile2, item.getName() + "   " + item.getMobile());
            tvPrice.setText(SpanBuilder
                    .of("")
                    .appendColored(TextUtils.isEmpty(item.getPrice()) ? "" : "¥" + item.getPrice() + "  ",
                            activity.getResources().getColor(R.color.price_red))
                    .appendColored(TextUtils.isEmpty(item.getAcreage()) ? "" : item.getAcreage() + "  ",
                            activity.getResources().getColor(R.color.c_888888)));
            setText(tvAcreage, "");

            String address = "";
            if (item.getArea() != null && !"".equals(item.getArea())) {
                address = (item.getAddress() != null && !"".equals(item.getAddress())) ? item.getArea() + "-" + item.getAddress() : item.getArea();
            } else {
                address = (item.getAddress() != null && !"".equals(item.getAddress())) ? item.getAddress() : "";
            }
            setText(tvLocation, address);

        }
        else if (item.getType().equals("2")) {
            setText(tvNameMobile, item.getName() + "   " + item.getMobile());
            setText(tvNameMobile2, "");
            tvPrice.setText(SpanBuilder
                    .of("")
                    .appendColored(TextUtils.isEmpty(item.getPrice()) ? "" : "¥" + item.getPrice() + "  ",
                            activity.getResources().getColor(R.color.price_red))
                    .appendColored(TextUtils.isEmpty(item.getAcreage()) ? "" : item.getAcreage() + "  ",
                            activity.getResources().getColor(R.color.c_888888)));
            setText(tvAcreage, "");

            String address = "";
            if (item.getArea() != null && !"".equals(item.getArea())) {
                address = (item.getAddress() != null && !"".equals(item.getAddress())) ? item.getArea() + "-" + item.getAddress() : item.getArea();
            } else {
                address = (item.getAddress() != null && !"".equals(item.getAddress())) ? item.getAddress() : "";
            }
            setText(tvLocation, address);

        } else if (item.getType().equals("3")) {
            setText(tvNameMobile, item.getName() + "   " + item.getMobile());
            setText(tvNameMobile2, "");
            tvPrice.setText(SpanBuilder
                    .of("")
                    .appendColored(TextUtils.isEmpty(item.getPrice()) ? "" : "¥" + item.getPrice() + "  ",
                            activity.getResources().getColor(R.color.price_red))
                    .appendColored(TextUtils.isEmpty(item.getAcreage()) ? "" : item.getAcreage() + "  ",
                            activity.getResources().getColor(R.color.c_888888)));
            setText(tvAcreage, "");

            String address = "";
            if (item.getArea() != null && !"".equals(item.getArea())) {
                address = (item.getAddress() != null && !"".equals(item.getAddress())) ? item.getArea() + "-" + item.getAddress() : item.getArea();
            } else {
                address = (item.getAddress() != null && !"".equals(item.getAddress())) ? item.getAddress() : "";
            }
            setText(tvLocation, address);
        }
        // The host receives taps on the grab button through the adapter's child click listener.
        holder.addOnClickListener(R.id.btn_orb_order_item_ok);
    }

    @Override
    public void setText(TextView textView, String text) {
        // Non-empty text makes the view visible again before setting it, so a row reused after
        // being hidden shows correctly.
        if (text != null && !"".equals(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
