/*
 * Shows one grab order's entrust details and lets the user grab the order or call the listed
 * contact. start() puts the mode and order id into the launch intent as extras. onCreate reads
 * them for the title, then finds the views, attaches the click listeners and requests the entrust
 * through getEntrustDetail. When the reply arrives, bindDetail fills the screen, and empty
 * optional fields hide their rows. A successful grab posts GrabOrderRefreshEvent so the list
 * screen reloads, then closes this screen.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.EntrustApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.entity.EntrustVo;
import com.pelvinia.rooshi.event.GrabOrderRefreshEvent;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.utils.DateUtils;
import com.pelvinia.rooshi.utils.IntentUtils;
import com.pelvinia.rooshi.utils.ToastUtils;
import com.pelvinia.rooshi.widget.TagsLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class GrabOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_order_details_time2)
    TextView tvOrderDetailsTime2;

    /**
     * Read from the launch intent in onCreate; the requests use the values of this instance.
     */
    private int orderType;
    private String orderId;
    private TagsLayout tags;
    private TextView phone;
    private ImageView phoneIcon;
    private TextView location;
    private ImageView locationIcon;
    private TextView acreage;
    private ImageView acreageIcon;
    private TextView price;
    private ImageView priceIcon;
    private TextView houseName;
    private TextView time;
    private View divider;
    private TextView label;
    private TextView username;
    private ImageView usernameIcon;
    private View areaDivider;
    private TextView remarkLabel;
    private View divider2;
    private EditText remark;
    private View remarkDivider;
    private TagsLayout robTags;
    private EntrustApi api;
    /**
     * Set only when getEntrustDetail replies; bindDetail and the call button read it.
     */
    private EntrustVo entrust;
    private ImageView callIcon;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderType = getIntent().getIntExtra("orderType", 0);
        orderId = getIntent().getStringExtra("orderId");
        // orderType has to be read from the intent before this point, because the title is chosen
        // from it here.
        setContentViewWithDefaultTitle(R.layout.activity_grab_order_details, orderType == 0 ? "业主委托" : "找写字间");
        findViews();
        bindListeners();
        loadDetail();
    }

    final void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_grab_order_submit://抢单
                submitOrder();
                break;
            case R.id.iv_order_details_big_call://打电话
                if (entrust == null) return;
                // A null or empty mobile number shows a toast instead of dialing.
                if (entrust.getMobile() == null || "".equals(entrust.getMobile())) {
                    ToastUtils.show("经纪人未公开联系电话");
                    return;
                }
                IntentUtils.callPhone(this, entrust.getName(), entrust.getMobile());
                break;
        }
    }

    private void loadDetail() {
        showLoading();
        api = retrofit.create(EntrustApi.class);
        api.getEntrustDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this) {
                    void showEntrust(EntrustVo entrustVo) {
                        entrust = entrustVo;
                        bindDetail();
                    }

                    @Override
                    public void onNext(Object t) {
                        showEntrust((EntrustVo) t);
                    }
                });
    }

    private void bindListeners() {
        //抢单
        submitButton.setOnClickListener(v -> onViewClick(v));

        //打电话
        callIcon.setOnClickListener(v -> onViewClick(v));

    }

    /**
     * Grabs the order with this screen's orderId. On success it posts GrabOrderRefreshEvent so the
     * list screen reloads, then finish() returns to that screen.
     */
    private void submitOrder() {
        api = retrofit.create(EntrustApi.class);
        api.submitGrabOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.show("抢单成功");
                        EventBus.getDefault().post(new GrabOrderRefreshEvent());
                        finish();
                    }
                });
    }

    private void bindDetail() {
        //拼接委托时间
        String publishTime;
        // Despite its name, nowDate holds the creation time; currentTime holds the present.
        Date nowDate = DateUtils.parse(entrust.getCreatetime());
        Date currentTime = new Date(System.currentTimeMillis());
        //是否为当日
        boolean isToday = DateUtils.isSameDay(nowDate, currentTime);
        if (isToday) {
            //发布时间
            long minutes = DateUtils.getTimeDiff("m", entrust.getCreatetime(), DateUtils.format(currentTime));
            if (minutes % 60 == 0 && minutes != 0) {
                publishTime = (int) minutes / 60 + "小时前";
            } else {
                publishTime = (int) minutes / 60 + 1 + "小时前";
            }
        } else {
            // Older entries show part of the raw creation string, characters 5 to 15; a value
            // shaped like yyyy-MM-dd HH:mm:ss would show as MM-dd HH:mm.
            publishTime = entrust.getCreatetime().substring(5, 16);
        }

        // Mode 1 shows the second time view and robTags, and hides the house name, the tags, the
        // first time view and the divider. Any other mode does the reverse. Both tag layouts are
        // filled from the same entrust by initRob.
        if (orderType == 1) {
            houseName.setVisibility(View.GONE);
            tags.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
            tvOrderDetailsTime2.setVisibility(View.VISIBLE);
            robTags.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
            robTags.initRob(entrust);
            tvOrderDetailsTime2.setText(publishTime);
        } else {
            houseName.setVisibility(View.VISIBLE);
            tags.setVisibility(View.VISIBLE);
            time.setVisibility(View.VISIBLE);
            tvOrderDetailsTime2.setVisibility(View.GONE);
            robTags.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);

            tags.initRob(entrust);
            time.setText(publishTime);

            //委托事项
            houseName.setText(entrust.getHousename());
        }

        //委托人
        username.setText(entrust.getName());

        //电话
        phone.setText(entrust.getMobile());
        //地址
        if (entrust.getArea() == null || "".equals(entrust.getArea())) {
            // Area and address are joined as area-address. When only one is set, only that one is
            // shown. When neither is set, the location text and its icon are hidden.
            if (entrust.getAddress() == null || "".equals(entrust.getAddress())) {
                setText(location, "");
                location.setVisibility(View.GONE);
                locationIcon.setVisibility(View.GONE);
            } else {
                setText(location, entrust.getAddress());
                location.setVisibility(View.VISIBLE);
            }
        } else {
            if (entrust.getAddress() == null || "".equals(entrust.getAddress())) {
                setText(location, entrust.getArea());
            } else {
                setText(location, entrust.getArea() + "-" + entrust.getAddress());
            }
            location.setVisibility(View.VISIBLE);
        }

        // An empty acreage hides both the text and its icon; otherwise only the text view is made
        // visible again.
        if (TextUtils.isEmpty(entrust.getAcreage())) {
            acreageIcon.setVisibility(View.GONE);
            acreage.setVisibility(View.GONE);
        } else {
            acreage.setText(entrust.getAcreage());
            acreage.setVisibility(View.VISIBLE);
        }

        // An empty price hides the price text and its icon; otherwise the value is shown with a ¥
        // prefix.
        if (TextUtils.isEmpty(entrust.getPrice())) {
            priceIcon.setVisibility(View.GONE);
            price.setVisibility(View.GONE);
        } else {
            price.setText("¥" + entrust.getPrice());
        }

        // An empty first remark hides the remark field, its label and areaDivider.
        if (TextUtils.isEmpty(entrust.getRemark1())) {
            //备注
            remark.setVisibility(View.GONE);
            areaDivider.setVisibility(View.GONE);
            remarkLabel.setVisibility(View.GONE);
        } else {
            remark.setText(entrust.getRemark1());
        }
    }

    @Override
    protected void init() {

    }

    /**
     * Puts the mode and id into the launch intent as extras. GrabOrderActivity passes 0 for
     * types "0" and "1" and 1 for every other type.
     */
    public static void start(Context context, int _orderType, String _orderId) {
        Intent intent = new Intent(context, GrabOrderDetailsActivity.class);
        intent.putExtra("orderType", _orderType);
        intent.putExtra("orderId", _orderId);
        context.startActivity(intent);
    }

    private void findViews() {
        tvOrderDetailsTime2 = (TextView) findViewById(R.id.tv_order_details_time2);
        tags = (TagsLayout) findViewById(R.id.tl_order_details_tags);
        phone = (TextView) findViewById(R.id.tv_order_details_phone);
        phoneIcon = (ImageView) findViewById(R.id.iv_order_details_phone);
        location = (TextView) findViewById(R.id.tv_order_details_location);
        locationIcon = (ImageView) findViewById(R.id.iv_order_details_location);
        acreage = (TextView) findViewById(R.id.tv__order_details_acreage);
        acreageIcon = (ImageView) findViewById(R.id.iv_order_details_acreage);
        price = (TextView) findViewById(R.id.tv_order_details_price);
        priceIcon = (ImageView) findViewById(R.id.iv_order_details_price);
        houseName = (TextView) findViewById(R.id.tv_order_details_name);
        time = (TextView) findViewById(R.id.tv_order_details_time);
        divider = findViewById(R.id.view4);
        label = (TextView) findViewById(R.id.textView13);
        username = (TextView) findViewById(R.id.tv_order_details_username);
        usernameIcon = (ImageView) findViewById(R.id.iv_order_details_username);
        areaDivider = findViewById(R.id.view5);
        remarkLabel = (TextView) findViewById(R.id.textView23);
        divider2 = findViewById(R.id.view6);
        remark = (EditText) findViewById(R.id.et_order_details_remark);
        remarkDivider = findViewById(R.id.view7);
        robTags = (TagsLayout) findViewById(R.id.tl_order_details_tags2);
        callIcon = (ImageView) findViewById(R.id.iv_order_details_big_call);
        submitButton = (Button) findViewById(R.id.btn_grab_order_submit);
    }
}
