/*
 * Shows a broker's card screen: a header with the broker's avatar, name, grade icons, address and
 * review count, above a paged list of that broker's houses. launch() stores the broker id and
 * title in static fields before starting the activity, and onCreate reads the title. init()
 * creates the API service and calls loadHouses(). loadHouses fetches the broker, keeps it in the
 * broker field, adds the header on the UI thread, then fetches the first page of ten houses. Later
 * pages come from loadMoreHouses when the more button is pressed, and every click handler reads
 * the stored broker.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Explode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.BrokerApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.dialog.CallPhoneDialog;
import com.pelvinia.rooshi.entity.BrokerDetailsVo;
import com.pelvinia.rooshi.entity.HouseVo;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.modules.home.adapter.BrokerGradeAdapter;
import com.pelvinia.rooshi.modules.home.adapter.HouseListAdapter;
import com.pelvinia.rooshi.modules.house.housesource.HouseSourceDetailActivity;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.ImageLoader;
import com.pelvinia.rooshi.utils.ToastUtils;
import com.tbruyelle.rxpermissions.Permission;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * @描述: 经纪人名片：经纪人信息与其房源列表
 */
public class GoldStewardDetailsActivity extends BaseActivity {

    @BindView(R.id.rv_steward_details_house_list)
    RecyclerView rv_steward_details_house_list;

    private HouseListAdapter houseAdapter;
    private LinearLayoutManager layoutManager;

    @BindView(R.id.btn_gold_click_more)
    Button btn_gold_click_more;
    // 网络数据
    private BrokerDetailsVo broker;
    /**
     * One-based number of the page to request; the more button increments it before loadMoreHouses
     * reads it.
     */
    private int pageIndex = 1;
    // 由 launch() 传入
    public static String cardTitle = "", brokerId = "";
    // The id this screen was opened with; later launches do not change it.
    private String cardBrokerId = brokerId;

    @BindView(R.id.rl_broker_details_call)
    RelativeLayout rl_broker_details_call;
    @BindView(R.id.rl_broker_details_online)
    RelativeLayout rl_broker_details_online;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentViewWithDefaultTitle; requesting it later throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        Intent intent = getIntent();
        if (intent.hasExtra("brokerId")) {
            cardBrokerId = intent.getStringExtra("brokerId");
            cardTitle = intent.getStringExtra("cardTitle");
        }
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_gold_steward_details, cardTitle);
        initRxPermission();
        Explode explode = new Explode();
        getWindow().setEnterTransition(explode);
    }
    /**
     * Created in init() and recreated in loadMoreHouses; loadHouses dereferences it, so init must
     * run first.
     */
    BrokerApi houseService;
    @Override
    protected void init() {

        houseService = retrofit.create(BrokerApi.class);

        loadHouses();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Starts from a fresh empty adapter, then chains two requests: the broker details, then page
     * pageIndex of that broker's houses.
     */
    private void loadHouses() {
        houseAdapter = new HouseListAdapter(new ArrayList<HouseVo>());
        rv_steward_details_house_list.setAdapter(houseAdapter);
        layoutManager = new LinearLayoutManager(this);
        rv_steward_details_house_list.setLayoutManager(layoutManager);
        // subscribeOn(io) makes the flatMap function below run off the main thread, which is why
        // its view work is posted separately.
        houseService.getBrokerDetail(cardBrokerId)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BrokerDetailsVo, ObservableSource<List<HouseVo>>>() {
                    @Override
                    public ObservableSource<List<HouseVo>> apply(final BrokerDetailsVo broker) throws Exception {
                        // Stored before any UI work, because addHeader, bindHeader and every click
                        // handler read this field rather than the emitted value.
                        GoldStewardDetailsActivity.this.broker = broker;
                        // Views may only change on the main thread. A missing broker or missing
                        // broker info shows a toast and closes the screen instead of adding the
                        // header.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (broker != null && broker.getBrokerInfoVo() != null) {
                                    addHeader();
                                } else {
                                    ToastUtils.showToast(GoldStewardDetailsActivity.this,"该经纪人不存在，请稍后再试");
                                    finish();
                                }
                            }
                        });
                        if (broker != null && broker.getBrokerInfoVo() != null) {
                            // Page size is 10, matching the threshold that decides whether the
                            // more button is shown; the last argument is passed empty.
                            return houseService.listHousesByBroker(pageIndex, 10, cardBrokerId, "");
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    // With a full page of 10 houses the more button is shown, and with 7 it is
                    // hidden. An empty list leaves the adapter untouched and also hides the
                    // button.
                    public void showHouses(List<HouseVo> houses) {
                        if (houses.size() > 0) {
                            houseAdapter.setNewData(houses);
                            houseAdapter.notifyItemRangeInserted(0, houses.size());
                        }
                        if (houses.size() < 10) {
                            btn_gold_click_more.setVisibility(View.GONE);
                        } else {
                            btn_gold_click_more.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object object) {
                        // BaseObserver hands over a raw Object, so the result of
                        // listHousesByBroker is cast back to the house list here.
                        showHouses((List<HouseVo>) object);
                    }
                });
        // Opens the detail screen for the tapped house, passing its id converted to a String.
        houseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HouseVo houseVo = houseAdapter.getData().get(position);
                HouseSourceDetailActivity.start(GoldStewardDetailsActivity.this,houseVo.getId()+"");
            }
        });
    }

    /**
     * Writes the static fields, passes them as extras and starts the activity. The title is agentName followed by
     * "的名片", and brokerId1 becomes the id every request uses.
     */
    public static void launch(Context context, String brokerId1, String agentName) {
        brokerId = brokerId1;
        cardTitle = agentName + "的名片";
        Intent intent = new Intent(context, GoldStewardDetailsActivity.class);
        intent.putExtra("brokerId", brokerId1);
        intent.putExtra("cardTitle", cardTitle);
        context.startActivity(intent);
    }

    /**
     * Requests page pageIndex with the same page size of 10 and appends the results to the
     * existing list.
     */
    private void loadMoreHouses() {
        houseService = retrofit.create(BrokerApi.class);
        houseService.listHousesByBroker(pageIndex, 10, cardBrokerId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    public void showHouses(List<HouseVo> houses) {
                        if (houses.size() > 0) {
                            int start = houseAdapter.getHeaderLayoutCount() + houseAdapter.getData().size();
                            houseAdapter.getData().addAll(houses);
                            // The insert position follows the header and the rows already shown.
                            houseAdapter.notifyItemRangeInserted(start, houses.size());
                        }
                        if (houses.size() < 10) {
                            btn_gold_click_more.setVisibility(View.GONE);
                        } else {
                            btn_gold_click_more.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        pageIndex--;
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object object) {
                        showHouses((List<HouseVo>) object);
                    }
                });
    }

    /**
     * One handler serves the header views and the activity's own buttons. A click is dropped
     * whenever ClickUtil.onClick() returns false.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!ClickUtil.onClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.btn_gold_click_more:  //加载更多
                    // Incremented before the request so that loadMoreHouses fetches the next page
                    // rather than the current one.
                    pageIndex++;
                    loadMoreHouses();
                    break;
                case R.id.rl_steward_details_to_comment://查看评论
                    // The review total arrives as a numeric string. A positive count opens the
                    // comment list; zero shows a toast instead.
                    if (Integer.parseInt(broker.getBrokerInfoVo().getBrokerReviewTotal())>0) {
                        CommentListActivity.launch(GoldStewardDetailsActivity.this, cardBrokerId);
                    }else {
                        ToastUtils.showToast(GoldStewardDetailsActivity.this,"暂时没有评价");
                    }
                    break;
                case R.id.rl_broker_details_call:  //点击打电话
                    callBroker();
                    break;
                case R.id.rl_broker_details_online:  //点击在线咨询
                    ChatActivity.start(GoldStewardDetailsActivity.this, broker.getName(), cardBrokerId, "");
                    break;
            }
        }
    };

    /**
     * Filled by bindHeader from the inflated header layout; these stay null until a broker has
     * loaded.
     */
    View headerView;

    CircleImageView headImage;
    RecyclerView gradeList;
    TextView nameView, yearView, addressView, commentCountView;
    RelativeLayout commentLayout;

    private void addHeader() {
        // Inflated with the list's parent only to get layout params (attach is false); the adapter
        // then places it as a header row.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_staward_details_head, (ViewGroup) rv_steward_details_house_list.getParent(), false);
        bindHeader();
        houseAdapter.addHeaderView(headerView);
    }

    /**
     * Also wires clickListener onto the more, call and online buttons, so those buttons only
     * respond after a broker has loaded and the header exists.
     */
    private void bindHeader() {
        headImage = headerView.findViewById(R.id.civ_steward_details_head);
        nameView = headerView.findViewById(R.id.tv_steward_details_name);
        yearView = headerView.findViewById(R.id.tv_steward_details_year);
        gradeList = headerView.findViewById(R.id.rv_steward_details_grade);
        addressView = headerView.findViewById(R.id.tv_steward_details_address);
        commentLayout = headerView.findViewById(R.id.rl_steward_details_to_comment);
        commentCountView = headerView.findViewById(R.id.tv_steward_details_comment_count);
        List<Integer> grades = new ArrayList<>();

        // star 的每一位依次为皇冠、钻石、星星的个数
        if(broker.getBrokerInfoVo().getStar() != null){
            // Each character is a digit giving a count for its position. For example, "120" yields
            // one crown and two diamonds. Characters past the third are parsed but add no icons.
            for (int i = 0; i < broker.getBrokerInfoVo().getStar().length(); i++) {
                for (int j = 0; j < Integer.parseInt("" + broker.getBrokerInfoVo().getStar().charAt(i)); j++) {
                    if (i == 0) {
                        grades.add(R.drawable.icon_crown);
                    }
                    if (i == 1) {
                        grades.add(R.drawable.icon_diamond);
                    }
                    if (i == 2) {
                        grades.add(R.drawable.icon_star_red_new);
                    }
                }
            }
        }

        int levelCount = grades.size();

        List<Integer> grades1 = grades;
        // With 6 icons only the first 4 are shown; with exactly 5 or fewer, all are shown.
        if (levelCount > 5) {     //超过5个时只显示前4个
            grades1 = grades.subList(0, 4);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gradeList.setLayoutManager(linearLayoutManager);
        BrokerGradeAdapter brokerGradeAdapter = new BrokerGradeAdapter(grades1, 12.0F, 3.0F);
        gradeList.setAdapter(brokerGradeAdapter);

        ImageLoader.loadPlaceholderImage(this, broker.getHeadportraitimg(), headImage,R.drawable.icon_default_avater_with_white);
        nameView.setText(broker.getName());
        // workyear is parsed as a double and printed with one decimal, so "3" is shown as 3.0.
        yearView.setText(String.format("如是年龄%.1f岁", Double.parseDouble(broker.getBrokerInfoVo().getWorkyear())));
        // Company address and area are joined with a hyphen.
        addressView.setText(broker.getBrokerInfoVo().getCompanyaddress() + "-" + broker.getBrokerInfoVo().getArea());
        commentCountView.setText(broker.getBrokerInfoVo().getBrokerReviewTotal() + "条");
        /**
         * 跳转
         */
        headImage.setOnClickListener(clickListener);
        nameView.setOnClickListener(clickListener);
        yearView.setOnClickListener(clickListener);
        gradeList.setOnClickListener(clickListener);
        addressView.setOnClickListener(clickListener);
        commentLayout.setOnClickListener(clickListener);
        commentCountView.setOnClickListener(clickListener);
        // These three views belong to the activity layout, not the header, yet they are bound here
        // and only once a broker exists.
        btn_gold_click_more.setOnClickListener(clickListener);  //加载更多绑定
        rl_broker_details_call.setOnClickListener(clickListener);//打电话
        rl_broker_details_online.setOnClickListener(clickListener);//在线咨询
    }

    /**
     * A null or empty mobile number shows a toast and returns before any permission is requested.
     */
    private void callBroker() {
        if (broker.getMobile()==null||"".equals(broker.getMobile())){
            ToastUtils.showToast("经纪人未公开联系电话");
            return;
        }
        // The dialog is shown only inside the permission callback. It passes back the number to
        // dial, which is used for the tel: URI.
        requestPermission(3, new Action1<Permission>() {
            @Override
            public void call(Permission permission) {
                Bundle bundle = new Bundle();
                bundle.putString("name", broker.getName());
                bundle.putString("phone", broker.getMobile());
                CallPhoneDialog dialog = CallPhoneDialog.newInstance(CallPhoneDialog.class, bundle);
                dialog.showWithListener(getSupportFragmentManager(), "callPhoneDialog", new CallPhoneDialog.ClickListener() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onClick(View v, String phone) {
                        // ACTION_CALL dials immediately instead of opening the dialer, which is
                        // why the permission request comes first.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone));
                        mContext.startActivity(intent);
                    }
                });
            }
        });
    }

}
