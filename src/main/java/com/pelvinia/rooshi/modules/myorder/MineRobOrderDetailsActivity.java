/*
 * Shows an order details screen in one of two ways, chosen in onCreate from the static mode field.
 * In mode 1 it inflates the layout under the default title, binds every widget, then requests the
 * order for the static orderId through EntrustApi, running it on an IO thread with callbacks on
 * the main thread. In mode 2 it only inflates and binds. Both paths call bindViews after
 * setContentViewWithDefaultTitle, because findViewById searches the inflated layout. mode and
 * orderId are static, so each instance reads whatever values they hold when it is created.
 */
package com.pelvinia.rooshi.modules.myorder;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.EntrustApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.widget.TagsLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MineRobOrderDetailsActivity extends BaseActivity {
    private TextView phoneText;
    private ImageView phoneIcon;
    private TextView locationText;
    private ImageView locationIcon;
    private TextView acreageText;
    private ImageView acreageIcon;
    private TextView priceText;
    private ImageView priceIcon;
    private TextView nameText;
    private TagsLayout tagsLayout;
    private TextView timeText;
    private View divider1;
    private TextView label13;
    private TextView usernameText;
    private ImageView usernameIcon;
    private View divider2;
    private TextView label23;
    private View divider3;
    private EditText remarkEdit;
    private ImageView bottomHeadIcon;
    private TextView bottomUsernameText;
    private RelativeLayout bottomChatLayout;
    private ImageView bottomChatIcon;
    private RelativeLayout bottomCallLayout;
    private ImageView bigCallIcon;
    private TextView timeText2;
    private LinearLayout contentLayout;
    private View divider4;
    private TagsLayout tagsLayout2;
    private ImageView bigCallIcon2;
    /**
     * Read once in onCreate to choose between loading the order (1) and showing the layout only
     * (2). Because it is static, its value is shared by all instances instead of being carried per
     * launch.
     */
    private static int mode;
    private EntrustApi api;
    /**
     * The only argument to getGrabOrderInfo on the mode 1 path. Like mode, it is static, so every
     * instance sees the last value stored here.
     */
    private static String orderId;

    /**
     * Mode 2 path: it inflates the layout with the default title and binds the widgets. It sends
     * no request and writes no data into any widget.
     */
    private void setupView() {
        setContentViewWithDefaultTitle(R.layout.activity_mine_rob_order_details, "业主委托");
        bindViews();
    }

    /**
     * Mode 1 path: the same inflate-and-bind steps as setupView, then it creates the EntrustApi
     * from the inherited retrofit instance and subscribes to the order request.
     */
    private void setupAndLoadOrder() {
        setContentViewWithDefaultTitle(R.layout.activity_mine_rob_order_details, "业主委托");
        bindViews();
        api = retrofit.create(EntrustApi.class);
        // subscribeOn runs the request on the IO scheduler, and observeOn moves the callbacks to
        // the main thread so they may touch views. BaseObserver is given this activity.
        api.getGrabOrderInfo(orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    public void onNext(Object bean) {

                    }
                });
    }

    /**
     * Looks up each widget by id in the current content view. It must run after
     * setContentViewWithDefaultTitle; otherwise findViewById returns null and every field stays
     * null.
     */
    private void bindViews() {
        phoneText = (TextView) findViewById(R.id.tv_order_details_phone);
        phoneIcon = (ImageView) findViewById(R.id.iv_order_details_phone);
        locationText = (TextView) findViewById(R.id.tv_order_details_location);
        locationIcon = (ImageView) findViewById(R.id.iv_order_details_location);
        acreageText = (TextView) findViewById(R.id.tv__order_details_acreage);
        acreageIcon = (ImageView) findViewById(R.id.iv_order_details_acreage);
        priceText = (TextView) findViewById(R.id.tv_order_details_price);
        priceIcon = (ImageView) findViewById(R.id.iv_order_details_price);
        nameText = (TextView) findViewById(R.id.tv_order_details_name);
        tagsLayout = (TagsLayout) findViewById(R.id.tl_order_details_tags);
        timeText = (TextView) findViewById(R.id.tv_order_details_time);
        divider1 = findViewById(R.id.view4);
        label13 = (TextView) findViewById(R.id.textView13);
        usernameText = (TextView) findViewById(R.id.tv_order_details_username);
        usernameIcon = (ImageView) findViewById(R.id.iv_order_details_username);
        divider2 = findViewById(R.id.view5);
        label23 = (TextView) findViewById(R.id.textView23);
        divider3 = findViewById(R.id.view6);
        remarkEdit = (EditText) findViewById(R.id.et_order_details_remark);
        bottomHeadIcon = (ImageView) findViewById(R.id.iv_order_details_bottom_head);
        bottomUsernameText = (TextView) findViewById(R.id.tv_order_details_bottom_username);
        bottomChatLayout = (RelativeLayout)
                findViewById(R.id.rl_order_details_bottom_chat);
        bottomChatIcon = (ImageView) findViewById(R.id.iv_4);
        bottomCallLayout = (RelativeLayout)
                findViewById(R.id.rl_order_details_bottom_call);
        bigCallIcon = (ImageView) findViewById(R.id.iv_5);
        timeText2 = (TextView) findViewById(R.id.tv_order_details_time2);
        contentLayout = (LinearLayout)
                findViewById(R.id.linearLayout2);
        divider4 = findViewById(R.id.view7);
        tagsLayout2 = (TagsLayout) findViewById(R.id
                .tl_order_details_tags2);
        bigCallIcon2 = (ImageView) findViewById(R.id
                .iv_order_details_big_call);
    }

    @Override
    protected void init() {

    }

    /**
     * super.onCreate runs first, then the static mode picks the layout path. Any value other than
     * 1 or 2 leaves the activity without a content view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        switch (mode) {
            case 1: {
                setupAndLoadOrder();
                break;
            }
            case 2: {
                setupView();
                break;
            }
        }
    }
}
