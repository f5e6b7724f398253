/*
 * Binds each RobOrderVo into an item_my_order row, showing tags, a publish time, a status label
 * and action button chosen by the entrust status, the creator's avatar and name, and contact,
 * price, size and location text chosen by the entrust type. convert sends every row through
 * bindItem, which sets each view it touches on every bind so recycled rows do not keep stale
 * values, while setText hides fields that are empty. For status "2" the button calls
 * completeBrokerOrder on the EntrustApi; on success the order is marked "3" and its row is
 * rebound, so it then shows the completed state.
 */
package com.pelvinia.rooshi.modules.myorder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.EntrustApi;
import com.pelvinia.rooshi.entity.RobOrderVo;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.DateUtils;
import com.pelvinia.rooshi.utils.ImageLoader;
import com.pelvinia.rooshi.utils.SpanBuilder;
import com.pelvinia.rooshi.utils.ToastUtils;
import com.pelvinia.rooshi.widget.TagsLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class MyOrderAdapter extends BaseQuickAdapter<RobOrderVo, BaseViewHolder>{
    /**
     * Used for colors and drawables, as the image loader's context and as the context handed to
     * BaseObserver for the complete request.
     */
    private Activity activity;
    /**
     * Supplies the completeBrokerOrder observable; a new subscription is made on each accepted
     * click and no handle to it is kept.
     */
    private EntrustApi orderService;
    private boolean enabled;
    public MyOrderAdapter(Activity activity, EntrustApi orderService){
        super(R.layout.item_my_order);
        this.activity = activity;
        this.orderService = orderService;
    }

    @Override
    protected void convert(BaseViewHolder helper, RobOrderVo item) {
        // Every row, new or recycled, is bound through bindItem.
        bindItem(helper,item);
    }


    protected void bindItem(final BaseViewHolder holder, final RobOrderVo order) {
        TagsLayout tl_orb_order_oitem_tags = holder.getView(R.id.tl_orb_order_oitem_tags);//标签
        TextView tv_orb_order_item_time = holder.getView(R.id.tv_orb_order_item_time);//发布时间
        TextView tv_orb_order_item_status = holder.getView(R.id.tv_orb_order_item_status);//任务状态

        View view = holder.getView(R.id.view);//线

        TextView orbOrderItemNameMobile = holder.getView(R.id.tv_orb_order_item_name_mobile);
        TextView orbOrderItemLocation = holder.getView(R.id.tv_orb_order_item_location);//楼盘/位置/简述
        TextView tvOrbOrderItemPrice = holder.getView(R.id.tv_orb_order_item_price);
        TextView tvOrbOrderItemAcreage = holder.getView(R.id.tv_orb_order_item_acreage);
        TextView orbOrderItemNameMobile2 = holder.getView(R.id.tv_orb_order_item_name_mobile2);

        View view2 = holder.getView(R.id.view2);

        ImageView orbOrderItemHead = holder.getView(R.id.iv_orb_order_item_head);//用户头像
        TextView orbOrderItemName = holder.getView(R.id.tv_orb_order_item_name);//用户姓名
        Button btn_orb_order_item_ok = holder.getView(R.id.btn_orb_order_item_ok);//完成或评价

        tl_orb_order_oitem_tags.initRob(order);

        // Both times are compared by calendar day, and only orders from the same day get the
        // relative hours label.
        final Date createTime = DateUtils.parseDate(order.getCreatetime());
        final Date nowTime = new Date(System.currentTimeMillis());
        if(DateUtils.isSameDay(createTime,nowTime)){
            long minuteDiff = DateUtils.getDiff("m",order.getCreatetime(),DateUtils.formatDate(nowTime));
            // Whole hours are shown as they are and any partial hour rounds up: 120 minutes gives
            // 2, 90 gives 1 + 1 = 2, 59 gives 0 + 1 = 1, and 0 minutes fails the != 0 test and
            // falls to the else branch, also showing 1.
            if(minuteDiff%60 == 0 && minuteDiff != 0){
                holder.setText(R.id.tv_orb_order_item_time, (int) minuteDiff /60+"小时前");
            }else{
                holder.setText(R.id.tv_orb_order_item_time, ((int) minuteDiff /60)+1+"小时前");
            }
        }else {
            // Older orders show characters 5 to 15 of the raw createtime, so a "yyyy-MM-dd
            // HH:mm:ss" string yields "MM-dd HH:mm". A value shorter than 16 characters throws
            // StringIndexOutOfBoundsException.
            holder.setText(R.id.tv_orb_order_item_time, order.getCreatetime().substring(5, 16));
        }

        //"0":"待接单","1":"待服务","2":"待完成","3":"待评价","4":"未抢单别人已接单","5":"已评价"
        switch (order.getEntrustVo().getStatus()) {
            // Each case sets the label text and color and the button's visibility and listener,
            // because rows are recycled. A null status throws NullPointerException on the string
            // switch. A status that matches no case leaves these views as an earlier binding set
            // them.
            case "0"://待接单
            case "1"://待服务
            case "4"://未抢单别人已接单
                tv_orb_order_item_status.setText("");
                tv_orb_order_item_status.setTextColor(this.activity.getResources().getColor(R.color.black));
                // INVISIBLE keeps the button's space in the layout, while "3" and "5" use GONE,
                // which removes it.
                btn_orb_order_item_ok.setVisibility(View.INVISIBLE);
                // Clearing the listener stops a recycled row from reacting to taps with a listener
                // bound for another order.
                btn_orb_order_item_ok.setOnClickListener(null);
                break;
            case "2"://待完成
                tv_orb_order_item_status.setText("未完成");
                tv_orb_order_item_status.setTextColor(this.activity.getResources().getColor(R.color.color_rooshi));
                btn_orb_order_item_ok.setVisibility(View.VISIBLE);
                // A recycled row may carry the "评价" text that "5" sets.
                btn_orb_order_item_ok.setText("完成");
                btn_orb_order_item_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap is ignored when ClickUtil.onClick returns false.
                        if(!ClickUtil.onClick()){
                            return;
                        }
                        // The request runs on the io scheduler and its result arrives on the main
                        // thread, where the toast and the RecyclerView notification have to run.
                        orderService.completeBrokerOrder(order.getId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<Object>(activity) {
                                    @Override
                                    public void onNext(Object o) {
                                        ToastUtils.show("操作成功");
                                        // The order captured at bind time is updated, and its row
                                        // is looked up when the response arrives. If the order is
                                        // no longer in the list, no row is rebound.
                                        order.getEntrustVo().setStatus("3");
                                        int index = MyOrderAdapter.this.getData().indexOf(order);
                                        if(index >= 0){
                                            // Adapter positions count header views ahead of the
                                            // data, so data index 2 with one header becomes
                                            // position 3.
                                            notifyItemChanged(index + getHeaderLayoutCount());
                                        }
                                    }
                                });
                    }
                });
                break;
            case "3"://待评价
                tv_orb_order_item_status.setText("已完成");
                tv_orb_order_item_status.setTextColor(this.activity.getResources().getColor(R.color.black));
                btn_orb_order_item_ok.setVisibility(View.GONE);
                btn_orb_order_item_ok.setOnClickListener(null);
                break;
            case "5"://已评价
                tv_orb_order_item_status.setText("已评价");
                tv_orb_order_item_status.setTextColor(this.activity.getResources().getColor(R.color.black));
                btn_orb_order_item_ok.setVisibility(View.GONE);
                // Text, color and background set here stay on the recycled button. Case "2" resets
                // only the text, so a row later rebound as "2" keeps this color and background.
                btn_orb_order_item_ok.setText("评价");
                btn_orb_order_item_ok.setTextColor(this.activity.getResources().getColor(R.color.white));
                btn_orb_order_item_ok.setBackground(this.activity.getResources().getDrawable(R.drawable.shap_select_button_login));
                btn_orb_order_item_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!ClickUtil.onClick()){
                            return;
                        }
                    }
                });
                break;
        }
        // Without a creator, the avatar falls back to the default image and the name is cleared,
        // so a recycled row does not show the previous user.
        if(order.getEntrustVo().getCreateUserEntity()!=null){//发单人信息
            ImageLoader.loadPlaceholderImage(this.activity,order.getEntrustVo().getCreateUserEntity().getHeadportraitimg(),
                    orbOrderItemHead,R.drawable.icon_default_avater_with_white);//头像
            setText(orbOrderItemName,order.getEntrustVo().getCreateUserEntity().getName());//姓名
        }else{
            orbOrderItemHead.setImageResource(R.drawable.icon_default_avater_with_white);//头像
            orbOrderItemName.setText("");//姓名
        }


        //type:兼职租房发单0 兼职卖房发单1 兼职求租2 兼职求购3'
        if(order.getEntrustVo().getType().equals("0")){
            // All four type branches build price, size and location the same way. Types "0" and
            // "1" show the house name and then a contact line, while "2" and "3" put the contact
            // first and hide the second line. A null type throws on equals, and any other type
            // leaves these views as the last binding set them.
            setText(orbOrderItemNameMobile,order.getEntrustVo().getHousename());//楼盘位置
            // String concatenation turns a null name or mobile into the text "null", so this line
            // is never empty and is never hidden by setText.
            setText(orbOrderItemNameMobile2,order.getEntrustVo().getName()+"   "+order.getEntrustVo().getMobile());//联系人等信息

            //价格和面积
            String price = TextUtils.isEmpty(order.getEntrustVo().getPrice()) ? "" : "¥" + order.getEntrustVo()
                    .getPrice() + "  ";
            // A null or empty price or size adds nothing. Otherwise each gets two trailing spaces
            // as a separator, and the price also gets a "¥" prefix, so price "3000" becomes "¥3000
            // ".
            String acreage = TextUtils.isEmpty(order.getEntrustVo().getAcreage()) ? "" : order.getEntrustVo().getAcreage
                    () + "  ";
            // Price and size share one TextView in two colors, so the separate size view is hidden
            // by passing it an empty value.
            tvOrbOrderItemPrice.setText(SpanBuilder.of("").appendColored(price, this.activity.getResources().getColor
                    (R.color.price_red)).appendColored(acreage, this.activity.getResources().getColor(R.color.c_888888)));
            setText(tvOrbOrderItemAcreage,"");

            //地址
            String  location = "";
            // Location joins area and address with "-" when both are set and uses whichever one is
            // set alone. Area "A" with address "B" gives "A-B". When neither is set the value
            // stays empty and setText hides the view.
            if(order.getEntrustVo().getArea()==null || "".equals(order.getEntrustVo().getArea())){
                if(order.getEntrustVo().getAddress()!=null && !"".equals(order.getEntrustVo().getAddress())){
                    location = order.getEntrustVo().getAddress();
                }
            }else{
                if(order.getEntrustVo().getAddress()==null || "".equals(order.getEntrustVo().getAddress())){
                    location = order.getEntrustVo().getArea();
                }else{
                    location = order.getEntrustVo().getArea()+"-"+order.getEntrustVo().getAddress();
                }
            }
            setText(orbOrderItemLocation,location);
        }else if(order.getEntrustVo().getType().equals("1")){
            setText(orbOrderItemNameMobile,order.getEntrustVo().getHousename());//楼盘位置
            setText(orbOrderItemNameMobile2,order.getEntrustVo().getName()+"   "+order.getEntrustVo().getMobile());//联系人等信息

            //价格和面积
            String price = TextUtils.isEmpty(order.getEntrustVo().getPrice()) ? "" : "¥" + order.getEntrustVo()
                    .getPrice() + "  ";
            String acreage = TextUtils.isEmpty(order.getEntrustVo().getAcreage()) ? "" : order.getEntrustVo().getAcreage
                    () + "  ";
            tvOrbOrderItemPrice.setText(SpanBuilder.of("").appendColored(price, this.activity.getResources().getColor
                    (R.color.price_red)).appendColored(acreage, this.activity.getResources().getColor(R.color.c_888888)));
            setText(tvOrbOrderItemAcreage,"");

            //地址
            String  location = "";
            if(order.getEntrustVo().getArea()==null || "".equals(order.getEntrustVo().getArea())){
                if(order.getEntrustVo().getAddress()!=null && !"".equals(order.getEntrustVo().getAddress())){
                    location = order.getEntrustVo().getAddress();
                }
            }else{
                if(order.getEntrustVo().getAddress()==null || "".equals(order.getEntrustVo().getAddress())){
                    location = order.getEntrustVo().getArea();
                }else{
                    location = order.getEntrustVo().getArea()+"-"+order.getEntrustVo().getAddress();
                }
            }
            setText(orbOrderItemLocation,location);
        }else if(order.getEntrustVo().getType().equals("2")){
            // Types "2" and "3" have no house name, so the contact goes in the first line and the
            // second line is hidden.
            setText(orbOrderItemNameMobile,order.getEntrustVo().getName()+"   "+order.getEntrustVo().getMobile());//联系人等信息
            setText(orbOrderItemNameMobile2,"");//联系人等信息
            //价格和面积
            String price = TextUtils.isEmpty(order.getEntrustVo().getPrice()) ? "" : "¥" + order.getEntrustVo()
                    .getPrice() + "  ";
            String acreage = TextUtils.isEmpty(order.getEntrustVo().getAcreage()) ? "" : order.getEntrustVo().getAcreage
                    () + "  ";
            tvOrbOrderItemPrice.setText(SpanBuilder.of("").appendColored(price, this.activity.getResources().getColor
                    (R.color.price_red)).appendColored(acreage, this.activity.getResources().getColor(R.color.c_888888)));
            setText(tvOrbOrderItemAcreage,"");

            //地址
            String  location = "";
            if(order.getEntrustVo().getArea()==null || "".equals(order.getEntrustVo().getArea())){
                if(order.getEntrustVo().getAddress()!=null && !"".equals(order.getEntrustVo().getAddress())){
                    location = order.getEntrustVo().getAddress();
                }
            }else{
                if(order.getEntrustVo().getAddress()==null || "".equals(order.getEntrustVo().getAddress())){
                    location = order.getEntrustVo().getArea();
                }else{
                    location = order.getEntrustVo().getArea()+"-"+order.getEntrustVo().getAddress();
                }
            }
            setText(orbOrderItemLocation,location);
        }else if(order.getEntrustVo().getType().equals("3")){
            setText(orbOrderItemNameMobile,order.getEntrustVo().getName()+"   "+order.getEntrustVo().getMobile());//联系人等信息
            setText(orbOrderItemNameMobile2,"");//联系人等信息

            //价格和面积
            String price = TextUtils.isEmpty(order.getEntrustVo().getPrice()) ? "" : "¥" + order.getEntrustVo()
                    .getPrice() + "  ";
            String acreage = TextUtils.isEmpty(order.getEntrustVo().getAcreage()) ? "" : order.getEntrustVo().getAcreage
                    () + "  ";
            tvOrbOrderItemPrice.setText(SpanBuilder.of("").appendColored(price, this.activity.getResources().getColor
                    (R.color.price_red)).appendColored(acreage, this.activity.getResources().getColor(R.color.c_888888)));
            setText(tvOrbOrderItemAcreage,"");

            //地址
            String  location = "";
            if(order.getEntrustVo().getArea()==null || "".equals(order.getEntrustVo().getArea())){
                if(order.getEntrustVo().getAddress()!=null && !"".equals(order.getEntrustVo().getAddress())){
                    location = order.getEntrustVo().getAddress();
                }
            }else{
                if(order.getEntrustVo().getAddress()==null || "".equals(order.getEntrustVo().getAddress())){
                    location = order.getEntrustVo().getArea();
                }else{
                    location = order.getEntrustVo().getArea()+"-"+order.getEntrustVo().getAddress();
                }
            }
            setText(orbOrderItemLocation,location);
        }
    }

    /**
     * A null or empty value hides the view. Any other value sets the text and makes the view
     * visible again, which undoes a hide left on a recycled row by an earlier binding.
     */
    public void setText(TextView textView,String value){
        if(value==null || "".equals(value)){
            textView.setVisibility(View.GONE);
        }else{
            textView.setVisibility(View.VISIBLE);
            textView.setText(value);
        }
    }
}
