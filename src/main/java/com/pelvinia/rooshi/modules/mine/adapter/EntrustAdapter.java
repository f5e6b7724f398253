/*
 * Binds a user's entrust orders to list rows, showing each order's age, status, broker, contact,
 * price, area and location. Each order's status selects the action button: open orders get a
 * cancel button that asks for confirmation, calls EntrustApi.cancelEntrust and removes the row on
 * success, while completed orders get a button that opens CommentAddActivity. Each order's type
 * selects which of the two name lines shows the house name and which shows the contact name and
 * mobile. Because rows are recycled, each status branch resets the button's text, colour,
 * background, visibility and listener, and the setText helper resets visibility as well as text.
 */
package com.pelvinia.rooshi.modules.mine.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.EntrustApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.entity.EntrustVo;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.httprequest.RetrofitUtil;
import com.pelvinia.rooshi.modules.mine.activity.CommentAddActivity;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.DateUtils;
import com.pelvinia.rooshi.utils.ImageLoader;
import com.pelvinia.rooshi.utils.SpanBuilder;
import com.pelvinia.rooshi.widget.TagsLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class EntrustAdapter extends BaseQuickAdapter<EntrustVo,BaseViewHolder> {
    /**
     * Supplies colours, drawables and image loading, launches CommentAddActivity, and is cast to
     * BaseActivity to show the loading indicator, so it must be a BaseActivity for the cancel
     * flow.
     */
    private Activity activity;

    public EntrustAdapter(List<EntrustVo>data, Activity activity){
        super(R.layout.layout_mine_delegate_item, data);
        this.activity = activity;
    }
    @Override
    protected void convert(BaseViewHolder helper, EntrustVo item) {
        fillItem(helper, item);
    }
    protected void fillItem(BaseViewHolder helper, EntrustVo item) {
        TagsLayout mTLTag = helper.getView(R.id.tl_orb_order_oitem_tags);  //标签
        TextView mTVDay = helper.getView(R.id.tv_orb_order_item_time);  //日期
        TextView mTVStatus = helper.getView(R.id.tv_orb_order_item_status);  //状态
        View mV  = helper.getView(R.id.view);
        TextView mTVNameMobile = helper.getView(R.id.tv_orb_order_item_name_mobile);
        TextView mTvLocation = helper.getView(R.id.tv_orb_order_item_location);
        TextView mTVPrice = helper.getView(R.id.tv_orb_order_item_price);
        TextView mTVAcreage = helper.getView(R.id.tv_orb_order_item_acreage);
        TextView mTVNameMobile2 = helper.getView(R.id.tv_orb_order_item_name_mobile2);  //手机号
        View mV2 = helper.getView(R.id.view2);

        ImageView mTVHead = helper.getView(R.id.iv_orb_order_item_head);
        TextView mTVName = helper.getView(R.id.tv_orb_order_item_name); //经纪人姓名
        Button mBtnOk = helper.getView(R.id.btn_orb_order_item_ok);  //确定按钮

        mTLTag.initRob(item);
        Date createDate = DateUtils.parseDate(item.getCreatetime());
        Date date = new Date(System.currentTimeMillis());
        // Only orders created today show a relative age in hours; older orders show part of the
        // raw createtime string instead.
        if(DateUtils.isSameDay(createDate, date)){
            long h = DateUtils.diff("m", item.getCreatetime(),DateUtils.toDate(date));
            // Whole hours are shown exactly and partial hours round up: h = 120 gives 2, h = 121
            // gives 121/60+1 = 3, and h = 0 falls to the else branch and gives 1, so a same-day
            // order never shows zero. The int cast applies to h before the integer division.
            if(h%60==0&&h!=0){
                helper.setText(R.id.tv_orb_order_item_time,(int)h/60+"小时前");
            }else {
                helper.setText(R.id.tv_orb_order_item_time,(int)h/60+1+"小时前");
            }
        }else {
            // Characters 5 to 15 are kept, so a createtime laid out as "yyyy-MM-dd HH:mm:ss" shows
            // "MM-dd HH:mm"; the string must be at least 16 characters long.
            helper.setText(R.id.tv_orb_order_item_time,item.getCreatetime().substring(5,16));
        }


        // A status matching none of these cases leaves the status text and the button exactly as
        // the recycled view last set them.
        switch (item.getStatus()){
            case "0":
            case "1":
                mTVStatus.setText("未受理");
                mTVStatus.setTextColor(activity.getResources().getColor(R.color.black));
                mBtnOk.setVisibility(View.VISIBLE);
                mBtnOk.setTextColor(activity.getResources().getColor(R.color.color_rooshi));
                mBtnOk.setText("取消");
                mBtnOk.setBackground(activity.getResources().getDrawable(R.drawable.click_whitebac_rooshistoke_radius));
                mBtnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!ClickUtil.onClick()){
                            return;
                        }
                        // The dialog is built on mContext, while the loading indicator below uses
                        // the activity field, so both must refer to a window that can show UI.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage("您是否确认取消订单");
                        builder.setTitle("提示");
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EntrustApi entrustApi = RetrofitUtil.getInstance(mContext).create(EntrustApi.class);
                                ((BaseActivity)activity).showLoading();
                                // The request runs on the io scheduler, and its result is
                                // delivered on the main thread because onNext changes the
                                // adapter's data and notifies the list.
                                entrustApi.cancelEntrust(item.getId())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new BaseObserver<Object>(mContext) {
                                            @Override
                                            public void onNext(Object o) {
                                                // The position is looked up from the item when the
                                                // response arrives, so recycled rows or rows removed
                                                // in the meantime do not shift the index.
                                                int position = getData().indexOf(item);
                                                if (position < 0) {
                                                    return;
                                                }
                                                getData().remove(position);
                                                // When the last order is removed the whole adapter
                                                // is refreshed instead of a single-row removal.
                                                if (getData().size() == 0) {
                                                    notifyDataSetChanged();
                                                } else {
                                                    notifyItemRemoved(position);
                                                }
                                            }
                                        });

                            }
                        });
                        // Declining only closes the dialog; no request is sent and the row stays.
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                });

                break;
            // Orders with status 5 are already rated, so the button is hidden, but its text,
            // colours and listener are still reset for the recycled row.
            case "5":
                mTVStatus.setText("已评价");
                mTVStatus.setTextColor(activity.getResources().getColor(R.color.black));
                mBtnOk.setVisibility(View.GONE);
                mBtnOk.setText("评价");
                mBtnOk.setTextColor(activity.getResources().getColor(R.color.white));
                mBtnOk.setBackground(activity.getResources().getDrawable(R.drawable.shap_select_button_login));
                mBtnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!ClickUtil.onClick()){
                            return;
                        }
                    }
                });
                break;
            // Orders with status 2 have been accepted; the button is hidden, and since it is GONE
            // its listener cannot fire.
            case "2":
                mTVStatus.setText("已受理");
                mTVStatus.setTextColor(activity.getResources().getColor(R.color.black));
                mBtnOk.setVisibility(View.GONE);
                mBtnOk.setText("评价");
                mBtnOk.setTextColor(activity.getResources().getColor(R.color.white));
                mBtnOk.setBackground(activity.getResources().getDrawable(R.drawable.shap_select_button_login));
                mBtnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!ClickUtil.onClick()){
                        }
                    }
                });
                break;
            // Only status 3 shows a visible rating button, which passes the order id, the broker
            // id and "0" to CommentAddActivity.
            case "3":
                mTVStatus.setText("已完成");
                mTVStatus.setTextColor(activity.getResources().getColor(R.color.black));
                mBtnOk.setVisibility(View.VISIBLE);
                mBtnOk.setText("评价");
                mBtnOk.setTextColor(activity.getResources().getColor(R.color.white));
                mBtnOk.setBackground(activity.getResources().getDrawable(R.drawable.shap_select_button_login));
                mBtnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!ClickUtil.onClick()){
                            return;
                        }
                        CommentAddActivity.start(activity, item.getId(), item.getBrokerid(), "0");
                    }
                });
                break;
            // Orders with status 4 are cancelled; the button is hidden, and the broker block below
            // is hidden as well.
            case "4":
                mTVStatus.setText("已取消");
                mTVStatus.setTextColor(activity.getResources().getColor(R.color.black));
                mBtnOk.setVisibility(View.GONE);
                mBtnOk.setText("评价");
                mBtnOk.setTextColor(activity.getResources().getColor(R.color.white));
                mBtnOk.setBackground(activity.getResources().getDrawable(R.drawable.shap_select_button_login));
                mBtnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!ClickUtil.onClick()){
                        }
                    }
                });
                break;

        }
        // Statuses 0, 1 and 4 hide the broker avatar and name with INVISIBLE, which keeps their
        // layout space. Every other status shows them, loading the broker image with a default
        // avatar as the placeholder.
        if(item.getStatus().equals("0")||item.getStatus().equals("1")||item.getStatus().equals("4")){
            mTVHead.setVisibility(View.INVISIBLE);
            mTVName.setVisibility(View.INVISIBLE);
        }else {
            mTVHead.setVisibility(View.VISIBLE);
            mTVName.setVisibility(View.VISIBLE);
            ImageLoader.loadPlaceholderImage(activity, item.getBrokerHeadImg(),mTVHead,R.drawable.icon_default_avater_with_white);
            mTVName.setText(item.getBrokername());
        }

        // location joins area and address with a dash: area "A" and address "B" give "A-B", either
        // one alone is used as is, and neither gives "", which setText turns into a hidden view.
        String location = "";
        // Types 0 and 1 put the house name on the first line and name plus mobile on the second
        // line. Price and acreage are shown only when non-empty: the price is prefixed with "¥" in
        // red, the acreage is in grey, and each is followed by two spaces.
        if(item.getType().equals("0")){
            setText(mTVNameMobile,item.getHousename());  //楼盘名称
            setText(mTVNameMobile2,item.getName()+"   "+item.getMobile());
            mTVPrice.setText(SpanBuilder.of("")
                    .appendColored(TextUtils.isEmpty(item.getPrice())?"":"¥"+item.getPrice()+"  ", activity.getResources().getColor(R.color.price_red))
                    .appendColored(TextUtils.isEmpty(item.getAcreage())?"":item.getAcreage()+"  ", activity.getResources().getColor(R.color.c_888888)));
            if(item.getArea() == null || "".equals(item.getArea())){
                if(item.getAddress() == null || "".equals(item.getAddress())){
                    location ="";
                }else {
                    location = item.getAddress();
                }
            }else{
                if(item.getAddress() == null || "".equals(item.getAddress())){
                    location = item.getArea();
                }else {
                    location = item.getArea()+"-"+item.getAddress();
                }
            }
        }else if(item.getType().equals("1")){
            setText(mTVNameMobile,item.getHousename());
            setText(mTVNameMobile2,item.getName()+"   "+item.getMobile());
            mTVPrice.setText(SpanBuilder.of("")
                    .appendColored(TextUtils.isEmpty(item.getPrice())?"":"¥"+item.getPrice()+"  ", activity.getResources().getColor(R.color.price_red))
                    .appendColored(TextUtils.isEmpty(item.getAcreage())?"":item.getAcreage()+"  ", activity.getResources().getColor(R.color.c_888888)));
            if(item.getArea() == null || "".equals(item.getArea())){
                if(item.getAddress() == null || "".equals(item.getAddress())){
                    location ="";
                }else {
                    location = item.getAddress();
                }
            }else{
                if(item.getAddress() == null || "".equals(item.getAddress())){
                    location = item.getArea();
                }else {
                    location = item.getArea()+"-"+item.getAddress();
                }
            }

        }else if(item.getType().equals("2")){
            // Types 2 and 3 move name plus mobile to the first line and pass "" to the second
            // line, so setText hides it.
            setText(mTVNameMobile,item.getName()+"   "+item.getMobile());
            setText(mTVNameMobile2,"");
            mTVPrice.setText(SpanBuilder.of("")
                    .appendColored(TextUtils.isEmpty(item.getPrice())?"":"¥"+item.getPrice()+"  ", activity.getResources().getColor(R.color.price_red))
                    .appendColored(TextUtils.isEmpty(item.getAcreage())?"":item.getAcreage()+"  ", activity.getResources().getColor(R.color.c_888888)));
            if(item.getArea() == null || "".equals(item.getArea())){
                if(item.getAddress() == null || "".equals(item.getAddress())){
                    location ="";
                }else {
                    location = item.getAddress();
                }
            }else{
                if(item.getAddress() == null || "".equals(item.getAddress())){
                    location = item.getArea();
                }else {
                    location = item.getArea()+"-"+item.getAddress();
                }
            }
        }else if(item.getType().equals("3")){
            setText(mTVNameMobile,item.getName()+"   "+item.getMobile());
            mTVPrice.setText(SpanBuilder.of("")
                    .appendColored(TextUtils.isEmpty(item.getPrice())?"":"¥"+item.getPrice()+"  ", activity.getResources().getColor(R.color.price_red))
                    .appendColored(TextUtils.isEmpty(item.getAcreage())?"":item.getAcreage()+"  ", activity.getResources().getColor(R.color.c_888888)));
            setText(mTVNameMobile2,"");
            if(item.getArea() == null || "".equals(item.getArea())){
                if(item.getAddress() == null || "".equals(item.getAddress())){
                    location ="";
                }else {
                    location = item.getAddress();
                }
            }else{
                if(item.getAddress() == null || "".equals(item.getAddress())){
                    location = item.getArea();
                }else {
                    location = item.getArea()+"-"+item.getAddress();
                }
            }
        }else {
            // Any other type returns before the location line is set, so the name, price and
            // location views keep their values from the row's previous binding.
            return;
        }
        setText(mTvLocation,location);
    }
    /**
     * Null or empty text hides the view with GONE, so it takes no space. Otherwise the view is
     * made visible again, which is needed when a recycled row had hidden it, and the text is set.
     */
    public void setText(TextView textView,String text){
        if(text == null || "".equals(text)){
            textView.setVisibility(View.GONE);
        }else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }
}
