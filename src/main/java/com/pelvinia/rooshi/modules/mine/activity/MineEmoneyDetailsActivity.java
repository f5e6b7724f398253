/*
 * Shows the details of one deposit order fetched by id. start() puts the id in the intent extra
 * "id", and onCreate reads it, looks up the views, attaches the house-row click, then requests the
 * order. The request runs on an IO thread and the result is rendered on the main thread. The
 * fetched order is kept in the order field, which showOrder and every click handler read, so those
 * handlers assume a load has already finished. Depending on the logged-in user's type, the contact
 * card shows either the order's creator or the house broker, and the chat, call and card clicks
 * are wired to the matching handlers.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.EntrustApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.entity.EMoneyOrderVo;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.modules.home.activity.ChatActivity;
import com.pelvinia.rooshi.modules.home.activity.GoldStewardDetailsActivity;
import com.pelvinia.rooshi.modules.house.housesource.HouseSourceDetailActivity;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.ImageLoader;
import com.pelvinia.rooshi.utils.IntentUtils;
import com.pelvinia.rooshi.utils.ToastUtils;
import com.pelvinia.rooshi.widget.TagsLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 电子诚意金详情界面
 */
public class MineEmoneyDetailsActivity extends BaseActivity {
    /**
     * Written by the load callback and null until the request delivers a result; showOrder and all
     * click handlers read it.
     */
    public EMoneyOrderVo order;
    /*点击跳转房源详情的布局*/
    @BindView(R.id.rl_house_list_item)
    RelativeLayout rlHouseListItem;
    private ImageView houseImage;
    private TextView houseName, houseSite;
    private TextView avgPrice;
    private TagsLayout houseTags;
    private CircleImageView headImage;
    private TextView userName;
    private RelativeLayout chatLayout, callLayout;/*聊天、电话*/
    private RelativeLayout brokerClickLayout, brokerLayout;
    private TextView orderNo, payType, payTime, createTime;
    /**
     * Taken from the launching intent's "id" extra in onCreate and passed unchanged to the detail
     * request.
     */
    public String orderId;

    private ImageView listStatusImage;
    private LinearLayout payTypeLayout, payTimeLayout;
    private TextView statusText;
    private ImageView detailsStatusIcon;

    /**
     * Any exception from the first startActivity triggers one retry with the same id extra plus a
     * new-task flag; an exception thrown by the retry propagates to the caller.
     */
    public static void start(Context context, String orderId){
        try{
            Intent intent =new Intent(context, MineEmoneyDetailsActivity.class);
            intent.putExtra("id", orderId);
            context.startActivity(intent);
        }catch (Exception e){
            Intent intent = new Intent(context, MineEmoneyDetailsActivity.class);
            intent.putExtra("id", orderId);
            //没有在Activity Context中调用startActivity方法，系统会为待启动的Activity创建一个新的Task（任务），因此需要在intent中加这个标记
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Left empty; all setup runs in onCreate instead.
     */
    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById finds nothing until the
        // content view exists.
        setContentViewWithDefaultTitle(R.layout.activity_mine_emoney_details, "订单详情");
        orderId = getIntent().getStringExtra("id");
        // Order matters: views and listeners must exist before loadOrder, whose callback writes
        // into those views.
        initViews();
        initListeners();
        loadOrder();
    }

    /*点击跳转该条房源的详情界面*/
    private void initListeners() {
        rlHouseListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the order field, so this relies on the load having completed before the
                // row is tapped.
                if (order == null) {
                    return;
                }
                HouseSourceDetailActivity.start(MineEmoneyDetailsActivity.this, order.getHouseid());
            }
        });
    }

    private void loadOrder() {
        showLoading("加载中");
        // The request is subscribed on an IO thread and observed on the main thread, because
        // showOrder updates views.
        retrofit.create(EntrustApi.class)
                .getMyOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<EMoneyOrderVo>(this) {

                    @Override
                    public void onNext(EMoneyOrderVo order) {
                        // Stores the result before rendering, so the click handlers attached
                        // inside showOrder can read it later.
                        MineEmoneyDetailsActivity.this.order = order;
                        showOrder();
                    }


                });
    }

    private void showOrder() {
        // An order lacking a create time or an id is treated as not found: a toast is shown and no
        // view is filled in.
        if (order == null || order.getCreatetime() == null || order.getId() == null){
            ToastUtils.show("没有查询到该订单");
            return;
        }
        // Sets the default price text; statuses 0, 5 and 7 replace it with the wording without 已付.
        // For payprice "500" this line gives 已付诚意金：¥500, and case 0 changes it to 诚意金：¥500; a null
        // or empty payprice gives empty text.
        setText(avgPrice, (order.getPayprice() != null && !"".equals(order.getPayprice())) ? "已付诚意金：¥" + order.getPayprice() : "");
        // Statuses 1 and 3 share the awaiting-review label. Any status not listed leaves the
        // status views as the layout defines them.
        switch (order.getStatus()) {
            case "0":
                /*待支付*/
                statusText.setText("待支付");
                detailsStatusIcon.setVisibility(View.GONE);
                avgPrice.setVisibility(View.VISIBLE);
                setText(avgPrice, (order.getPayprice() != null && !"".equals(order.getPayprice())) ? "诚意金：¥" +  order.getPayprice() : "");
                break;
            case "1":
            case "3":
                /*待评价*/
                statusText.setText("待评价");
                detailsStatusIcon.setVisibility(View.GONE);
                break;
            case "4":
                /*已完成*/
                statusText.setText("已完成");
                // Only the completed status makes the status icon visible.
                detailsStatusIcon.setVisibility(View.VISIBLE);
                detailsStatusIcon.setImageResource(R.drawable.emoney_success);
                break;
            case "5":
                /*失效状态*/
                statusText.setText("已失效");
                detailsStatusIcon.setVisibility(View.GONE);
                setText(avgPrice, (order.getPayprice() != null && !"".equals(order.getPayprice())) ? "诚意金：¥" + order.getPayprice() : "");
                break;
            case "7":
                statusText.setText("支付失败");
                detailsStatusIcon.setVisibility(View.GONE);
                setText(avgPrice, (order.getPayprice() != null && !"".equals(order.getPayprice())) ? "诚意金：¥" + order.getPayprice() : "");
                break;
            default:
                break;
        }
        ImageLoader.loadPlaceholderImage(this, order.getMayaHouseEntity().getImages(), houseImage, R.drawable.default_img);
        setText(houseName, order.getMayaHouseEntity().getName());
        // Drops the last character of the area before joining it to the address, so area "ABC" and
        // address "X" give "AB-X".
        setText(houseSite, (order.getMayaHouseEntity().getArea().isEmpty() ? "" : order.getMayaHouseEntity().getArea().substring(0,order.getMayaHouseEntity().getArea().length()-1)) + "-" + order.getMayaHouseEntity().getAddress());
        houseTags.initAll(order.getMayaHouseEntity());
        checkIsLogin();
        // userEntity is read right after checkIsLogin. Type "1" selects the creator card, and
        // every other type selects the broker card.
        if (userEntity.getType().equals("1")) {
            /*显示下单用户信息*/
            if (order.getCreateUserEntity() != null) {
                // On the creator path, a card click only runs the debounce check and does nothing
                // else.
                brokerClickLayout.setOnClickListener(MineEmoneyDetailsActivity::onNoOpClick);
                brokerLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadPlaceholderImage(this, order.getCreateUserEntity().getHeadportraitimg(), headImage, R.drawable.icon_default_avater_with_white);
                setText(userName, order.getCreateUserEntity().getName());
                chatLayout.setOnClickListener(this::chatCreator);
                callLayout.setOnClickListener(this::callCreator);
            } else {
                brokerLayout.setVisibility(View.GONE);
            }
        } else {
            /*显示经纪人信息*/
            if (order.getHouseBrokerUserEntity() != null) {
                // On the broker path, a card click opens the broker's detail screen using the
                // broker's user id.
                brokerClickLayout.setOnClickListener(this::openGoldSteward);
                brokerLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadPlaceholderImage(this, order.getHouseBrokerUserEntity().getHeadportraitimg(), headImage, R.drawable.icon_default_avater_with_white);
                setText(userName, order.getHouseBrokerUserEntity().getName());
                /*对经济人操作*/
                chatLayout.setOnClickListener(this::chatBroker);
                callLayout.setOnClickListener(this::callBroker);
            } else {
                brokerLayout.setVisibility(View.GONE);
            }
        }
        setText(orderNo, order.getOrderno());
        //payType 0：微信，其他：支付宝
        if (order.getPaytype() != null && !"".equals(order.getPaytype())){
            // "0" maps to 微信, and any other non-empty value maps to 支付宝.
            setText(payType, order.getPaytype().equals("0")?"微信":"支付宝");
        } else {
            // When no pay type is present, both the value and its row are hidden; pay time below
            // follows the same rule.
            payType.setVisibility(View.GONE);
            payTypeLayout.setVisibility(View.GONE);
        }
        if (order.getPaytime() != null && !"".equals(order.getPaytime())){
            setText(payTime, order.getPaytime());
        } else {
            payTimeLayout.setVisibility(View.GONE);
            payTime.setVisibility(View.GONE);
        }
        setText(createTime, order.getCreatetime());
    }


    /**
     * Looks up every view by id; rlHouseListItem is also set by the binding class, and this line
     * assigns it again from the same id.
     */
    private void initViews() {
        rlHouseListItem = (RelativeLayout) findViewById(R.id.rl_house_list_item);
        listStatusImage = (ImageView) findViewById(R.id.iv_emoney_list_status);
        houseImage = (ImageView) findViewById(R.id.iv_house_item_img);
        houseName = (TextView) findViewById(R.id.tv_house_item_name);
        houseSite = (TextView) findViewById(R.id.tv_house_item_site);
        houseTags = (TagsLayout) findViewById(R.id.tag_house_item_tag);
        avgPrice = (TextView) findViewById(R.id.tv_house_item_avg_price);

        headImage = (CircleImageView) findViewById(R.id.civ_delegate_details_head);
        userName = (TextView) findViewById(R.id.tv_emoney_details_username);
        chatLayout = (RelativeLayout) findViewById(R.id.rl_emoney_details_chat);
        callLayout = (RelativeLayout) findViewById(R.id.rl_emoney_details_call);
        orderNo = (TextView) findViewById(R.id.tv_emoney_details_orderno);
        payType = (TextView) findViewById(R.id.tv_emoney_details_pay_type);
        createTime = (TextView) findViewById(R.id.tv_emoney_details_createtime);
        payTime = (TextView) findViewById(R.id.tv_emoney_details_pay_time);
        statusText = (TextView) findViewById(R.id.tv_emoney_details_status);
        detailsStatusIcon = (ImageView) findViewById(R.id.iv_emoney_details_status);
        brokerLayout = (RelativeLayout) findViewById(R.id.rl_emoney_details_broker);

        // Uses the same id as brokerLayout, so the card click and the card's visibility act on one
        // layout.
        brokerClickLayout = (RelativeLayout) findViewById(R.id.rl_emoney_details_broker);

        payTypeLayout = (LinearLayout) findViewById(R.id.ll_pay_type);
        payTimeLayout = (LinearLayout) findViewById(R.id.ll_pay_time);
    }

    final void callBroker(View view) {
        // A false result from ClickUtil.onClick aborts the action. The same guard precedes each
        // call and chat handler, but openGoldSteward has none.
        if (!ClickUtil.onClick()) {
            return;
        }
        // The broker entity is non-null here, because this handler is attached only when showOrder
        // found a broker entity.
        IntentUtils.callPhone(this, order.getHouseBrokerUserEntity().getName(), order.getHouseBrokerUserEntity().getMobile());
    }

    final void chatBroker(View view) {
        if (!ClickUtil.onClick()) {
            return;
        }
        ChatActivity.start(this, order.getHouseBrokerUserEntity().getName(),
                "" + order.getHouseBrokerUserEntity().getUserid(), null);
    }

    final void openGoldSteward(View view) {
        GoldStewardDetailsActivity.launch(this, "" + order.getHouseBrokerUserEntity().getUserid(),
                order.getHouseBrokerUserEntity().getName());
    }

    final void callCreator(View view) {
        if (!ClickUtil.onClick()) {
            return;
        }
        // The creator entity is non-null here, because this handler is attached only when
        // showOrder found a creator entity.
        IntentUtils.callPhone(this, order.getCreateUserEntity().getName(), order.getCreateUserEntity().getMobile());
    }

    final void chatCreator(View view) {
        if (!ClickUtil.onClick()) {
            return;
        }
        ChatActivity.start(this, order.getCreateUserEntity().getName(), "" + order.getCreateUserEntity().getUserid(), null);
    }

    /**
     * Static so it can be passed as a method reference without capturing the activity; its body
     * only runs the click check.
     */
    static void onNoOpClick(View view) {
        if (!ClickUtil.onClick()) {
            return;
        }
    }
}
