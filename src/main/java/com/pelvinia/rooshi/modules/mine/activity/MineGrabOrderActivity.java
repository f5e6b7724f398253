/*
 * Shows the details of one grabbed entrustment order. onCreate settles orderType and orderId from
 * the Intent or from the statics that start() set, then finds the views, wires the call button and
 * calls loadOrder. loadOrder fetches the order through EntrustApi off the main thread and hands it
 * back on the main thread. There it is kept in robOrder and rendered by showOrder, which picks one
 * of two layouts by orderType and hides each row whose value is empty. onCallClicked reads the
 * same robOrder to dial the client.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.EntrustApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.entity.EntrustVo;
import com.pelvinia.rooshi.entity.RobOrderVo;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.utils.DateUtils;
import com.pelvinia.rooshi.utils.ImageLoader;
import com.pelvinia.rooshi.utils.IntentUtils;
import com.pelvinia.rooshi.widget.TagsLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 抢单委托页面
 */
public class MineGrabOrderActivity extends BaseActivity {

    /**
     * Set by start() before the activity launches and also passed in the Intent, from which
     * onCreate restores them if the process is recreated; a later start() overwrites them for
     * every open instance.
     */
    private static String orderId;
    private static int orderType;
    /**
     * Shown only in the orderType 1 layout; timeText takes its place for any other type.
     */
    private TextView timeTwoText;
    private TagsLayout tagsLayout;
    private TextView phoneText;
    private ImageView phoneIcon;
    private TextView locationText;
    private ImageView locationIcon;
    private TextView acreageText;
    private ImageView acreageIcon;
    private TextView priceText;
    private ImageView priceIcon;
    private TextView nameText;
    private TextView timeText;
    private View divider4;
    private TextView labelText;
    private LinearLayout commentLayout;
    private CircleImageView stewardHeadImage;
    private TextView commentNameText;
    private MaterialRatingBar commentRatingBar;
    private TextView commentDateText;
    private TextView commentContentText;
    private TextView usernameText;
    private ImageView usernameIcon;
    private View divider5;
    private TextView remarkTitleText;
    private EditText remarkEditText;
    private View divider6;
    private View divider7;
    /**
     * Second tag row, filled instead of tagsLayout when orderType is 1.
     */
    private TagsLayout tagsLayout2;
    private ImageView bigCallButton;
    private EntrustApi orderService;
    /**
     * 订单详情
     */
    private RobOrderVo robOrder;

    /**
     * 获取订单详情
     */
    private void loadOrder() {
        showLoading();
        // The API proxy is created again from the inherited retrofit on each loadOrder call.
        orderService = retrofit.create(EntrustApi.class);
        // subscribeOn runs the request on the IO scheduler and observeOn brings onNext back to the
        // main thread, which showOrder needs because it writes to views.
        orderService.getGrabOrderInfo(orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RobOrderVo>(this) {
                    @Override
                    public void onNext(RobOrderVo order) {
                        // The order is kept in a field because the call button reads it later;
                        // until this runs it is null, and tapping call before the load finishes
                        // does nothing.
                        robOrder = order;
                        showOrder();
                    }
                });
    }

    /**
     * 启动
     *
     * @param context   context
     * @param orderType 类型
     * @param orderId   id
     */
    public static void start(Context context, int orderType, String orderId) {
        // The statics are written before the Intent is built, so onCreate can fall back to them
        // when an extra is absent.
        MineGrabOrderActivity.orderType = orderType;
        MineGrabOrderActivity.orderId = orderId;
        context.startActivity(new Intent(context, MineGrabOrderActivity.class)
                .putExtra("orderType", orderType).putExtra("orderId", orderId));
    }

    /**
     * 委托人联系电话
     *
     * @param view view
     */
    final void onCallClicked(View view) {
        // The id check limits this handler to the big call button; both the name and the mobile
        // number come from the order's EntrustVo.
        if (view.getId() == R.id.iv_order_details_big_call && robOrder != null) {
            IntentUtils.callPhone(this, robOrder.getEntrustVo().getName(), robOrder.getEntrustVo().getMobile());
        }
    }

    /**
     * 显示的订单信息
     */
    private void showOrder() {
        String time;
        // The creation time is used twice: parsed to a Date for the same-day test, and as the raw
        // string for the minute difference.
        Date createTime = DateUtils.parseDate(robOrder.getEntrustVo().getCreatetime());//委托创建时间

        Date currentTime = new Date(System.currentTimeMillis());//当前时间
        if (DateUtils.isSameDay(createTime, currentTime)) {//判断是否为同一天，若为同一天显示小时数，否则显示日期
            long mins = DateUtils.getTimeDifference("m", robOrder.getEntrustVo().getCreatetime(),
                    DateUtils.formatDate(currentTime));
            // On the same day, minutes become whole hours, rounded up unless the count is an exact
            // nonzero multiple of 60. So 120 minutes gives 2小时前, 90 minutes gives 90/60+1 = 2小时前,
            // 59 minutes gives 1小时前, and 0 minutes also gives 1小时前.
            if (mins % 60 == 0 && mins != 0) {
                time = (int) mins / 60 + "小时前";
            } else {
                time = ((int) mins / 60 + 1) + "小时前";
            }
        } else {
            // On other days, characters 5 through 15 of the creation-time string are shown, so the
            // string must be at least 16 characters long or substring throws.
            time = robOrder.getEntrustVo().getCreatetime().substring(5, 16);
        }

        // orderType 1 shows timeTwoText and tagsLayout2 and hides the house name, the first tag
        // row, timeText and divider4. Any other value does the reverse and also sets the house
        // name. Both branches set every one of these views, so their visibility depends only on
        // orderType.
        if (orderType == 1) {//抢写字间单时，样式变化
            nameText.setVisibility(View.GONE);
            tagsLayout.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
            timeTwoText.setVisibility(View.VISIBLE);
            tagsLayout2.setVisibility(View.VISIBLE);
            divider4.setVisibility(View.GONE);
            tagsLayout2.initRob(robOrder);
            timeTwoText.setText(time);
        } else {
            nameText.setVisibility(View.VISIBLE);
            tagsLayout.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            timeTwoText.setVisibility(View.GONE);
            tagsLayout2.setVisibility(View.GONE);
            divider4.setVisibility(View.VISIBLE);
            tagsLayout.initRob(robOrder);
            timeText.setText(time);
            nameText.setText(robOrder.getEntrustVo().getHousename());
        }

        // Name and mobile are set unconditionally; a null value leaves the view blank.
        usernameText.setText(robOrder.getEntrustVo().getName());
        phoneText.setText(robOrder.getEntrustVo().getMobile());
        // The location is area and address joined by a hyphen when both are non-empty, otherwise
        // whichever one is present; when neither is, the text and its icon are hidden.
        if (robOrder.getEntrustVo().getArea() != null && !"".equals(robOrder.getEntrustVo().getArea())) {
            if (robOrder.getEntrustVo().getAddress() != null && !"".equals(robOrder.getEntrustVo().getAddress())) {
                setText(locationText, robOrder.getEntrustVo().getArea() + "-" + robOrder.getEntrustVo().getAddress());
            } else {
                setText(locationText, robOrder.getEntrustVo().getArea());
            }
            locationText.setVisibility(View.VISIBLE);
        } else if (robOrder.getEntrustVo().getAddress() != null && !"".equals(robOrder.getEntrustVo().getAddress())) {
            setText(locationText, robOrder.getEntrustVo().getAddress());
            locationText.setVisibility(View.VISIBLE);
        } else {
            setText(locationText, "");
            locationText.setVisibility(View.GONE);
            locationIcon.setVisibility(View.GONE);//把小图标也隐藏
        }
        // TextUtils.isEmpty treats null and empty alike; an empty acreage hides both its icon and
        // its text.
        if (TextUtils.isEmpty(robOrder.getEntrustVo().getAcreage())) {
            acreageIcon.setVisibility(View.GONE);
            acreageText.setVisibility(View.GONE);
        } else {
            acreageText.setText(robOrder.getEntrustVo().getAcreage());
            acreageText.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(robOrder.getEntrustVo().getPrice())) {
            priceIcon.setVisibility(View.GONE);
            priceText.setVisibility(View.GONE);
        } else {
            // The price gets a ¥ prefix, so 3000 is shown as ¥3000.
            priceText.setText("¥" + robOrder.getEntrustVo().getPrice());
        }
        // A missing remark hides the remark field together with its title and divider5.
        if (TextUtils.isEmpty(robOrder.getEntrustVo().getRemark1())) {//委托备注
            remarkEditText.setVisibility(View.GONE);
            divider5.setVisibility(View.GONE);
            remarkTitleText.setVisibility(View.GONE);
        } else {
            remarkEditText.setText(robOrder.getEntrustVo().getRemark1());
        }
        // The review block needs status "5" and a non-null, non-empty list, and the star string
        // must parse as a float.
        if (robOrder.getEntrustVo().getStatus().equals("5")
                && robOrder.getEntrustVo().getMayaBrokerReviewEntityLists() != null
                && !robOrder.getEntrustVo().getMayaBrokerReviewEntityLists().isEmpty()) {
            commentLayout.setVisibility(View.VISIBLE);
            // Only the first review in the list is displayed.
            EntrustVo.ReviewEntityList reviewEntity = robOrder.getEntrustVo().getMayaBrokerReviewEntityLists().get(0);
            ImageLoader.loadPlaceholderImage(this, reviewEntity.getCreateuserheadimg(), stewardHeadImage, R.drawable.icon_default_avater_with_white);
            commentNameText.setText(reviewEntity.getCreateusername());
            commentRatingBar.setRating(Float.parseFloat(reviewEntity.getStar()));
            // The review date is cut to its first 16 characters, which again requires at least
            // that length.
            commentDateText.setText(reviewEntity.getCreatetime().substring(0, 16));
            commentContentText.setText(reviewEntity.getContent());
        } else {
            commentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * All setup for this screen runs in onCreate, so this hook stays empty.
     */
    @Override
    protected void init() {

    }

    /**
     * 绑定组建事件监听
     */
    private void bindListeners() {
        // The method reference routes clicks to onCallClicked, which checks the view id itself.
        bigCallButton.setOnClickListener(this::onCallClicked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIntExtra falls back to the current static value, so a missing extra keeps what
        // start() stored; likewise orderId is only overwritten when its extra is present.
        orderType = getIntent().getIntExtra("orderType", orderType);
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
        }
        // The title depends on orderType, restored above from the Intent that start() filled.
        setContentViewWithDefaultTitle(R.layout.activity_mine_grab_order, orderType == 0 ? "业主委托" : "找写字间");
        // Views must be found before listeners are bound and before loadOrder, whose result is
        // written into them.
        findViews();
        bindListeners();
        loadOrder();
    }

    /**
     * 组建绑定
     */
    private void findViews() {
        // Each cast must match the view type in activity_mine_grab_order, or it throws
        // ClassCastException here; an id that is absent from the layout gives null and fails later
        // on first use.
        timeTwoText = (TextView) findViewById(R.id.tv_order_details_time2);
        tagsLayout = (TagsLayout) findViewById(R.id.tl_order_details_tags);
        phoneText = (TextView) findViewById(R.id.tv_order_details_phone);
        phoneIcon = (ImageView) findViewById(R.id.iv_order_details_phone);
        locationText = (TextView) findViewById(R.id.tv_order_details_location);
        locationIcon = (ImageView) findViewById(R.id.iv_order_details_location);
        acreageText = (TextView) findViewById(R.id.tv__order_details_acreage);
        acreageIcon = (ImageView) findViewById(R.id.iv_order_details_acreage);
        priceText = (TextView) findViewById(R.id.tv_order_details_price);
        priceIcon = (ImageView) findViewById(R.id.iv_order_details_price);
        nameText = (TextView) findViewById(R.id.tv_order_details_name);
        timeText = (TextView) findViewById(R.id.tv_order_details_time);
        divider4 = findViewById(R.id.view4);
        labelText = (TextView) findViewById(R.id.textView13);
        usernameText = (TextView) findViewById(R.id.tv_order_details_username);
        usernameIcon = (ImageView) findViewById(R.id.iv_order_details_username);
        divider5 = findViewById(R.id.view5);
        remarkTitleText = (TextView) findViewById(R.id.textView23);
        divider6 = findViewById(R.id.view6);
        remarkEditText = (EditText) findViewById(R.id.et_order_details_remark);
        divider7 = findViewById(R.id.view7);
        tagsLayout2 = (TagsLayout) findViewById(R.id.tl_order_details_tags2);
        bigCallButton = (ImageView) findViewById(R.id.iv_order_details_big_call);
        commentLayout = (LinearLayout) findViewById(R.id.ll_entrust_comment);
        stewardHeadImage = (CircleImageView) findViewById(R.id.civ_steward_details_head);
        commentNameText = (TextView) findViewById(R.id.tv_broker_comment_name);
        commentRatingBar = (MaterialRatingBar) findViewById(R.id.library_tinted_normal_ratingbar);
        commentDateText = (TextView) findViewById(R.id.tv_broker_comment_date);
        commentContentText = (TextView) findViewById(R.id.tv_broker_comment_content);
    }
}
