/*
 * Shows one entrust record fetched by id. The static start method stores the mode and id. onCreate
 * uses the mode to pick the title, looks up the views, then has loadEntrust request the record on
 * an IO thread. The result goes to bindEntrust on the main thread. bindEntrust fills the views and
 * switches between two layouts by mode. It hides empty fields, shows a broker bar with grade icons
 * for some statuses, and shows a review for status 5. The broker bar's click handlers read the
 * same stored entrust, so they work only after a load has bound it.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.EntrustApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.entity.EntrustVo;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.modules.home.activity.ChatActivity;
import com.pelvinia.rooshi.modules.home.activity.GoldStewardDetailsActivity;
import com.pelvinia.rooshi.modules.home.adapter.BrokerGradeAdapter;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.DateUtils;
import com.pelvinia.rooshi.utils.ImageLoader;
import com.pelvinia.rooshi.utils.IntentUtils;
import com.pelvinia.rooshi.widget.TagsLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Mine module
 * --------------
 * Show details of a mine entrust.
 */
public class MineEntrustDetailsActivity extends BaseActivity {

    /**
     * Static, so start can write it before the activity exists and onCreate can read it. It is also
     * carried in the Intent, so onCreate can restore it when the system recreates the activity.
     */
    private static String entrustId;
    /**
     * 0 selects the main layout and the first title. 1 selects the other layout, which shows the
     * time in tvOrderDetailsTime2 and the tags in robTagsLayout. Any other value is treated like
     * 0.
     */
    private static int mode;
    private TagsLayout tagsLayout;
    private LinearLayout brokerLayout;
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
    private View firstDivider;
    private TextView labelText;
    private TextView usernameText;
    private ImageView usernameIcon;
    private View secondDivider;
    private TextView remarkLabel;
    private View thirdDivider;
    private EditText remarkEdit;
    private TagsLayout robTagsLayout;
    private View fourthDivider;
    private LinearLayout commentLayout;
    private CircleImageView commentAvatar;
    private TextView commentName;
    private MaterialRatingBar commentRating;
    private TextView commentDate;
    private TextView commentContent;
    private ConstraintLayout bottomBar;
    private LinearLayout bottomContainer;
    private ImageView bottomHead;
    private TextView bottomName;
    private RelativeLayout chatLayout;
    private ImageView chatIcon;
    private RelativeLayout callLayout;
    private RecyclerView gradeView;
    private ImageView gradeIcon;
    private FrameLayout commentFrame;
    /**
     * The record last delivered by loadEntrust. It stays null until the request succeeds, and
     * bindEntrust and every click handler read it.
     */
    private EntrustVo entrust;
    private LinearLayout brokerContainer;
    private RecyclerView brokerGrade;
    private EntrustApi entrustService;
    /**
     * Filled through the ButterKnife binding, not by findViews.
     */
    @BindView(R.id.tv_order_details_time2)
    TextView tvOrderDetailsTime2;

    /**
     * Resolves every view by id from the content layout, so it must run after
     * setContentViewWithDefaultTitle has set that layout.
     */
    private void findViews() {
        tagsLayout = (TagsLayout) findViewById(R.id.tl_order_details_tags);
        brokerLayout = (LinearLayout) findViewById(R.id.ll_bottom_broker);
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
        firstDivider = findViewById(R.id.view4);
        labelText = (TextView) findViewById(R.id.textView13);
        usernameText = (TextView) findViewById(R.id.tv_order_details_username);
        usernameIcon = (ImageView) findViewById(R.id.iv_order_details_username);
        secondDivider = findViewById(R.id.view5);
        remarkLabel = (TextView) findViewById(R.id.textView23);
        thirdDivider = findViewById(R.id.view6);
        remarkEdit = (EditText) findViewById(R.id.et_order_details_remark);
        robTagsLayout = (TagsLayout) findViewById(R.id.tl_order_details_tags2);
        fourthDivider = findViewById(R.id.view7);
        commentLayout = (LinearLayout) findViewById(R.id.ll_entrust_comment);
        commentAvatar = (CircleImageView) findViewById(R.id.civ_steward_details_head);
        commentName = (TextView) findViewById(R.id.tv_broker_comment_name);
        commentRating = (MaterialRatingBar) findViewById(R.id.library_tinted_normal_ratingbar);
        commentDate = (TextView) findViewById(R.id.tv_broker_comment_date);
        commentContent = (TextView) findViewById(R.id.tv_broker_comment_content);

        bottomBar = (ConstraintLayout) findViewById(R.id.cl_bottom);
        bottomContainer = (LinearLayout) findViewById(R.id.linearLayout2);
        bottomHead = (ImageView) findViewById(R.id.iv_order_details_bottom_head);
        bottomName = (TextView) findViewById(R.id.tv_order_details_bottom_username);
        chatLayout = (RelativeLayout) findViewById(R.id.rl_order_details_bottom_chat);
        chatIcon = (ImageView) findViewById(R.id.iv_4);
        callLayout = (RelativeLayout) findViewById(R.id.rl_order_details_bottom_call);
        gradeView = (RecyclerView) findViewById(R.id.rv_steward_details_grade);
        gradeIcon = (ImageView) findViewById(R.id.iv_5);
        commentFrame = (FrameLayout) findViewById(R.id.fl_comment);

        brokerContainer = (LinearLayout) findViewById(R.id.ll_bottom_broker);
        brokerGrade = (RecyclerView) findViewById(R.id.rv_steward_details_grade);
    }

    private void initExtras() {

    }

    /**
     * Shows the loading state, creates the EntrustApi client from the shared retrofit instance,
     * and requests the record for the static entrustId. The call runs on the IO scheduler, and
     * results are observed on the main thread so that bindEntrust may touch views.
     */
    private void loadEntrust() {
        showLoading();
        entrustService = retrofit.create(EntrustApi.class);
        entrustService.getEntrustDetail(entrustId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<EntrustVo>(this) {
                    @Override
                    public void onNext(EntrustVo entrustVo) {
                        // Stored before binding because bindEntrust and the click handlers read
                        // this field rather than a parameter.
                        MineEntrustDetailsActivity.this.entrust = entrustVo;
                        bindEntrust();
                    }
                });
    }

    @Override
    protected void init() {

    }

    /**
     * Entry point. Mode and id go into static fields and Intent extras, and onCreate restores the
     * fields from the extras. A later call overwrites them for any instance still open.
     */
    public static void start(Context context, int modeParam, String entrustIdParam) {
        mode = modeParam;
        entrustId = entrustIdParam;
        Intent intent = new Intent(context, MineEntrustDetailsActivity.class);
        intent.putExtra("mode", modeParam);
        intent.putExtra("entrustId", entrustIdParam);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent startIntent = getIntent();
        if (startIntent != null && startIntent.hasExtra("entrustId")) {
            mode = startIntent.getIntExtra("mode", 0);
            entrustId = startIntent.getStringExtra("entrustId");
        }
        // mode must already be set, because it picks which of two titles the layout gets.
        setContentViewWithDefaultTitle(R.layout.activity_entrust_details2, mode == 0 ? "业主委托" : "找写字间");
        findViews();
        initExtras();
        // The views must already be resolved, because the loaded result is bound straight into
        // them.
        loadEntrust();
    }

    /**
     * Fills all views from entrust and runs on the main thread after each successful load. Fields
     * that are null or empty hide their text and icon instead of showing blank rows.
     */
    private void bindEntrust() {
        String label;
        //时间显示
        Date date = DateUtils.parseDate(entrust.getCreatetime());

        // createtime is parsed and compared with the current day to choose between a relative hour
        // count and a date-time label.
        Date time = new Date(System.currentTimeMillis());
        if (DateUtils.isSameDay(date, time)) {
            // Minutes from creation to now, rounded up to whole hours below. For example, 90
            // minutes gives 2, exactly 120 gives 2, and 0 gives 1, so a same-day record never
            // shows zero hours.
            long timeDif = DateUtils.getTimeDiff("m", entrust.getCreatetime(), DateUtils.formatDate(time));
            int count;
            if (timeDif % 60 == 0 && timeDif != 0) {
                count = (int) timeDif / 60;
            } else {
                count = (int) timeDif / 60 + 1;
            }
            label = count + "小时前";
        } else {
            // Older records show characters 5 to 15 of createtime; for a yyyy-MM-dd HH:mm:ss value
            // that is MM-dd HH:mm. A string shorter than 16 characters throws.
            label = entrust.getCreatetime().substring(5, 16);
        }

        // Mode 1 hides the name, main tags, main time and first divider, and shows the alternate
        // time view and tag layout. Other modes do the reverse. Both branches set every toggled
        // view, so a repeat bind leaves no stale visibility.
        if (mode == 1) {
            nameText.setVisibility(View.GONE);
            tagsLayout.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
            tvOrderDetailsTime2.setVisibility(View.VISIBLE);
            robTagsLayout.setVisibility(View.VISIBLE);
            firstDivider.setVisibility(View.GONE);
            robTagsLayout.initRob(entrust);
            tvOrderDetailsTime2.setText(label);
        } else {
            nameText.setVisibility(View.VISIBLE);
            tagsLayout.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            tvOrderDetailsTime2.setVisibility(View.GONE);
            robTagsLayout.setVisibility(View.GONE);
            firstDivider.setVisibility(View.VISIBLE);
            tagsLayout.initRob(entrust);
            timeText.setText(label);
            nameText.setText(entrust.getHousename());
        }

        usernameIcon.setVisibility(View.VISIBLE);
        usernameText.setText(entrust.getName());
        phoneIcon.setVisibility(View.VISIBLE);
        phoneText.setText(entrust.getMobile());

        // Joins area and address with a hyphen when both are non-empty; for example, area A and
        // address B give A-B. Otherwise whichever one is present is shown, and with neither the
        // row is hidden.
        if (entrust.getArea() != null && !"".equals(entrust.getArea())) {
            setText(locationText, entrust.getAddress() != null && !"".equals(entrust.getAddress()) ? entrust.getArea() + "-" + entrust.getAddress() : entrust.getArea());
            locationText.setVisibility(View.VISIBLE);
            locationIcon.setVisibility(View.VISIBLE);
        } else if (entrust.getAddress() != null && !"".equals(entrust.getAddress())) {
            setText(locationText, entrust.getAddress());
            locationText.setVisibility(View.VISIBLE);
            locationIcon.setVisibility(View.VISIBLE);
        } else {
            setText(locationText, "");
            locationText.setVisibility(View.GONE);
            locationIcon.setVisibility(View.GONE);
        }

        // The acreage and price rows are hidden when their value is null or empty, since
        // TextUtils.isEmpty covers both cases.
        if (TextUtils.isEmpty(entrust.getAcreage())) {
            acreageIcon.setVisibility(View.GONE);
            acreageText.setVisibility(View.GONE);
        } else {
            acreageText.setText(entrust.getAcreage());
            acreageIcon.setVisibility(View.VISIBLE);
            acreageText.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(entrust.getPrice())) {
            priceIcon.setVisibility(View.GONE);
            priceText.setVisibility(View.GONE);
        } else {
            priceIcon.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.VISIBLE);
            priceText.setText(entrust.getPrice());
        }
        // The remark label, field and divider are shown or hidden together, based on remark1.
        if (TextUtils.isEmpty(entrust.getRemark1())) {
            remarkEdit.setVisibility(View.GONE);
            remarkLabel.setVisibility(View.GONE);
            secondDivider.setVisibility(View.GONE);
        } else {
            secondDivider.setVisibility(View.VISIBLE);
            remarkLabel.setVisibility(View.VISIBLE);
            remarkEdit.setVisibility(View.VISIBLE);
            remarkEdit.setText(entrust.getRemark1());
        }

        // Statuses 0, 1 and 4 hide the broker bar. Any other status shows the broker's avatar,
        // name, click targets and grade icons. getStatus must not return null here.
        if (entrust.getStatus().equals("0") || entrust.getStatus().equals("1") || entrust.getStatus().equals("4")) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
            ImageLoader.loadPlaceholderImage(this, entrust.getBrokerHeadImg(), bottomHead, R.drawable.icon_default_avater_with_white);

            setText(bottomName, entrust.getBrokername());
            // Listeners are set only when the bar is shown, and each reads entrust when the click
            // happens.
            brokerLayout.setOnClickListener(onBottomClick -> onBottomClick(onBottomClick));
            callLayout.setOnClickListener(onCallClick -> onCallClick(onCallClick));
            chatLayout.setOnClickListener(onChatClick -> onChatClick(onChatClick));

            // Grade icons run in a single horizontal row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            gradeView.setLayoutManager(layoutManager);
            List<Integer> gradeResList = new ArrayList<Integer>();
            // Without a broker or star string, the grade row is hidden and the adapter below gets
            // an empty list.
            if (entrust.getBrokerEntity() == null || entrust.getBrokerEntity().getStar() == null) {
                gradeView.setVisibility(View.GONE);
            } else {
                // each digit of the star string is a count: crowns, diamonds, then stars
                for (int i = 0; i < entrust.getBrokerEntity().getStar().length(); i++) {
                    // Each character is parsed as a count, and a non-digit throws
                    // NumberFormatException. Characters after the third add no icons. For example,
                    // star 123 yields one crown, two diamonds and three stars, six icons in that
                    // order.
                    for (int j = 0; j < Integer.parseInt(entrust.getBrokerEntity().getStar().charAt(i) + ""); j++) {
                        if (i == 0) {
                            gradeResList.add(R.drawable.icon_crown);
                        }
                        if (i == 1) {
                            gradeResList.add(R.drawable.icon_diamond);
                        }
                        if (i == 2) {
                            gradeResList.add(R.drawable.icon_broker_star);
                        }
                    }
                }
            }
            List<Integer> tempList;
            // Lists longer than five are cut to their first four entries, since the subList end is
            // exclusive. The six icons of 123 therefore show as crown, diamond, diamond, star.
            // Lists of five or fewer are kept whole.
            if (gradeResList.size() > 5) {
                tempList = gradeResList.subList(0, 4);
            } else {
                tempList = gradeResList;
            }

            // tempList may be a subList view backed by gradeResList; neither list is changed after
            // this point.
            BrokerGradeAdapter gradeAdapter = new BrokerGradeAdapter(tempList, 10, 3);
            gradeView.setAdapter(gradeAdapter);
        }


        // Status 5 shows the first entry of getMayaBrokerReviewEntityLists. That list must be
        // non-empty, the review star must parse as a float, and its createtime must have at least
        // 16 characters, or this throws. Other statuses leave the comment block INVISIBLE, so it
        // still takes up its space.
        if (entrust.getStatus().equals("5")) {
            commentLayout.setVisibility(View.VISIBLE);
            EntrustVo.ReviewEntityList review = entrust.getMayaBrokerReviewEntityLists().get(0);
            ImageLoader.loadPlaceholderImage(this, review.getCreateuserheadimg(), commentAvatar, R.drawable.icon_default_avater_with_white);
            commentName.setText(review.getCreateusername());
            commentRating.setRating(Float.parseFloat(review.getStar()));
            commentDate.setText(review.getCreatetime().substring(0, 16));
            commentContent.setText(review.getContent());
        } else {
            commentLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Dispatches on the clicked view's id. The broker row opens GoldStewardDetailsActivity with
     * the entrust's broker id and name, which requires entrust to be loaded.
     */
    final void onBottomClick(View v) {
        switch (v.getId()) {
            case R.id.iv_order_details_big_call:
                IntentUtils.callPhone(this, entrust.getName(), entrust.getMobile());
                break;

            case R.id.ll_bottom_broker:
                GoldStewardDetailsActivity.launch(this,
                        entrust.getBrokerid(),
                        entrust.getBrokername());
                break;
        }
    }

    /**
     * Returns without acting when ClickUtil.onClick() reports false. Otherwise it opens
     * ChatActivity with the broker's name and id and a null last argument.
     */
    final void onChatClick(View view) {
        if (!ClickUtil.onClick()) {
            return;
        }
        ChatActivity.start(MineEntrustDetailsActivity.this, entrust.getBrokername(), entrust.getBrokerid(), null);
    }

    /**
     * Uses the same ClickUtil guard as onChatClick, then dials the broker's mobile number through
     * IntentUtils, passing the broker name along.
     */
    final void onCallClick(View view) {
        if (!ClickUtil.onClick()) {
            return;
        }
        IntentUtils.callPhone(this, entrust.getBrokername(), entrust.getBrokermobile());
    }
}
