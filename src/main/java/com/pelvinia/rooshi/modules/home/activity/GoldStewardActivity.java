/*
 * Shows a paged, searchable list of brokers with a district filter and a sort choice, and lets the
 * user open a broker's card, call them, or start a chat. onCreate binds views and wires listeners,
 * then initData fetches the filter data, nests streets under districts and subway stations under
 * lines, caches the result with Paper, and chains into the first broker page. Every later load
 * goes through reloadFirstPage or onLoadMore, and both end in loadBrokers. The refreshing and
 * loadingMore flags, read by the response observers, decide whether a page replaces the list or is
 * appended. The two drop-down filters share one panel, one RecyclerView and one FilterAdapter, and
 * filterType records which of them is open.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.BrokerApi;
import com.pelvinia.rooshi.api.HouseApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.dialog.CallPhoneDialog;
import com.pelvinia.rooshi.entity.BrokerVo;
import com.pelvinia.rooshi.entity.FilterShowVo;
import com.pelvinia.rooshi.entity.HouseFilterVo;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.modules.home.adapter.GoldStewardAdapter;
import com.pelvinia.rooshi.modules.house.adapter.FilterAdapter;
import com.pelvinia.rooshi.utils.KeyboardUtils;
import com.pelvinia.rooshi.utils.ToastUtils;
import com.pelvinia.rooshi.widget.EmptyErrorView;
import com.tbruyelle.rxpermissions.Permission;

import io.paperdb.Paper;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class GoldStewardActivity extends BaseActivity {

    private LinearLayout filterAreaLayout;
    private LinearLayout filterOrderLayout;
    private RelativeLayout backLayout;
    private TextView filterAreaText;
    private EditText searchEdit;
    private TextView filterOrderText;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView brokerRecycler;
    private ImageView filterAreaIcon;
    private ImageView filterOrderIcon;
    private EmptyErrorView emptyErrorView;
    LinearLayoutManager layoutManager;
    private GoldStewardAdapter brokerAdapter;
    /**
     * Filter data after initData has nested it; districtIndex indexes into its district list.
     */
    HouseFilterVo houseFilter;
    /**
     * 1-based page sent to listBrokers; reloadFirstPage resets it to 1 and onLoadMore advances it
     * before each request.
     */
    int page = 1;
    /**
     * Starts true so the first response, from the request chained in initData, replaces the list
     * and stops the refresh spinner.
     */
    private boolean refreshing = true;
    /**
     * Set only by onLoadMore; while true, a response is appended instead of replacing the list.
     */
    private boolean loadingMore = false;
    /**
     * Also the end-of-data test: a page with fewer rows than this ends load-more.
     */
    int pageSize = 10;
    /**
     * Dimmed overlay behind an open filter panel; touching it closes the panel.
     */
    private View filterBackground;
    private RelativeLayout filterContent;
    RecyclerView filterOneRecycler;
    /**
     * Stays null until the filter data has loaded, and both showAreaFilter and showOrderFilter
     * return early while it is null.
     */
    FilterAdapter filterAdapter;
    // -1：未展开  1：区域筛选  2：排序筛选
    public int filterType = -1;
    /**
     * -1 means no district chosen. Otherwise it is an index into houseFilter's district list, and
     * it also marks the checked row when the area panel is rebuilt.
     */
    public int districtIndex = -1;

    //0：日活跃度，1:本月业绩
    private int sortIndex = 1;
    //搜索经纪人字段
    private String keyword = "";
    private HouseApi filterApi;
    BrokerApi brokerApi;


    /**
     * The view fields are first assigned in bindViews, so bindViews must run before initListeners
     * and initData, which use them.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        // Android requires window features to be requested before content is added, so this comes
        // before super.onCreate and setContentView. Content transitions back the shared-element
        // animation used when a broker row is tapped.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(bundle);
        setContentView(R.layout.activity_gold_steward);
        initRxPermission();
        bindViews();
        initListeners();
        initData();
    }

    /**
     * Left empty; all setup is done in onCreate.
     */
    @Override
    protected void init() {
    }

    private void initListeners() {
        backLayout.setOnClickListener(this::handleClick);
        filterAreaLayout.setOnClickListener(this::handleClick);
        filterOrderLayout.setOnClickListener(this::handleClick);
        // Returns true so the touch is consumed and does not reach the views underneath.
        // closeFilter(true) also hides this overlay.
        filterBackground.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closeFilter(true);
                return true;
            }
        });
        // A search runs only when a KeyEvent comes with the action and its key is ENTER; actions
        // delivered with a null event do nothing here. Returning false leaves the default editor
        // handling in place.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        // The keyword is read only at this point. Later reloads and load-more
                        // pages reuse it until the next Enter.
                        keyword = searchEdit.getText().toString();
                        reloadFirstPage();
                        KeyboardUtils.hideSoftInput(searchEdit);
                    }
                }
                return false;
            }
        });
        // Returns false so the list still scrolls; any drag just hides the keyboard.
        brokerRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                }
                return false;
            }
        });
    }

    /**
     * Plain launcher with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GoldStewardActivity.class);
        context.startActivity(intent);
    }

    /**
     * Routes clicks from the back button and the two filter headers by view id.
     */
    void handleClick(View v) {
        switch (v.getId()) {
            case R.id.rl_gold_steward_back: {
                finish();
                break;
            }
            case R.id.ll_gold_steward_filter_by_area: {
                showAreaFilter();
                break;
            }
            case R.id.ll_gold_steward_filter_by_order: {
                showOrderFilter();
                break;
            }
            default:
                break;
        }
    }


    /**
     * The row position becomes sortIndex directly: row 0 is daily activity and row 1 is this
     * month's performance, matching the order showOrderFilter builds them in. loadBrokers turns
     * the index into the sort parameter.
     */
    void onSortSelected(BaseQuickAdapter adapter, View view, int position) {
        sortIndex = position;
        // Only the tapped row is left checked.
        for (int i = 0; i < filterAdapter.getData().size(); i++) {
            if (i == position) {
                filterAdapter.getData().get(i).setCheck(true);
            } else {
                filterAdapter.getData().get(i).setCheck(false);
            }
        }
        filterOrderText.setText(position == 0 ? "日活跃度" : "本月业绩");
        adapter.notifyItemChanged(position);
        closeFilter(true);
        // Restarts at page 1 so the new order applies to the whole list, not just to pages loaded
        // after this.
        reloadFirstPage();
    }

    /**
     * Tapping the header of the panel that is already open closes it. If the other panel is open,
     * it is closed first and the district list is shown in its place. Returns early until the
     * filter data has loaded.
     */
    private void showAreaFilter() {
        if (houseFilter == null || filterAdapter == null) {
            return;
        }
        if (filterType == 1) {
            closeFilter(true);
        } else {
            // 动画
            if (filterType != -1) {
                // Passing false keeps the overlay, which is shown again just below.
                closeFilter(false);
            }
            filterAreaText.setTextColor(getResources().getColor(R.color.color_rooshi));
            filterAreaIcon.setImageResource(R.drawable.ic_nabla_green);
            filterBackground.setVisibility(View.VISIBLE);
            // The panel is hidden, then made visible only after the slide animation is attached,
            // so the slide runs as it appears.
            filterContent.setVisibility(View.GONE);
            List<FilterShowVo> list = new ArrayList<>();
            // One row per district name, in list order, so a row position equals a district index.
            // The row whose index equals districtIndex is checked; with -1 none is.
            for (int i = 0; i < houseFilter.getMayaCityAreaVo().getDistrictList().size(); i++) {
                list.add(new FilterShowVo(houseFilter.getMayaCityAreaVo().getDistrictList().get(i).getName(), i == districtIndex ? true : false));
            }

            // The adapter is shared with the sort panel, so its click handler is swapped every
            // time a panel opens.
            filterAdapter.setOnItemClickListener(this::onAreaSelected);
            filterAdapter.setNewData(list);
            filterAdapter.notifyDataSetChanged();
            // Slides the panel from one full height of itself above its place (-1.0 relative to
            // self) down to its place over 200 ms.
            final TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0f);
            translateAnimation.setDuration(200);
            filterContent.setAnimation(translateAnimation);
            filterContent.setVisibility(View.VISIBLE);
            filterOneRecycler.setVisibility(View.VISIBLE);
            filterType = 1;
        }

    }

    /**
     * position is both the row and the district index, because showAreaFilter built the rows in
     * district-list order.
     */
    void onAreaSelected(BaseQuickAdapter adapter, View view, int position) {
        districtIndex = position;

        for (int i = 0; i < filterAdapter.getData().size(); i++) {
            if (i == position) {
                filterAdapter.getData().get(i).setCheck(true);
            } else {
                filterAdapter.getData().get(i).setCheck(false);
            }
        }
        // The header shows the chosen district name, including the all-districts entry if that is
        // the one tapped.
        filterAreaText.setText(houseFilter.getMayaCityAreaVo().getDistrictList().get(districtIndex).getName());
        adapter.notifyItemChanged(position);
        closeFilter(true);
        reloadFirstPage();

    }

    /**
     * Needs only the adapter, not houseFilter, because its two rows are fixed text.
     */
    private void showOrderFilter() {
        if (filterAdapter == null) {
            return;
        }
        if (filterType == 2) {
            closeFilter(true);
        } else {
            // 动画
            if (filterType != -1) {
                closeFilter(false);
            }
            filterOrderText.setTextColor(getResources().getColor(R.color.color_rooshi));
            filterOrderIcon.setImageResource(R.drawable.ic_nabla_green);
            filterBackground.setVisibility(View.VISIBLE);
            filterContent.setVisibility(View.GONE);
            List<FilterShowVo> list = new ArrayList<>();
            // The checks mirror sortIndex. It defaults to 1, so the performance row is checked the
            // first time.
            list.add(new FilterShowVo("日活跃度从高到低排序", sortIndex == 0 ? true : false));
            list.add(new FilterShowVo("本月业绩从高到底排序", 1 == sortIndex ? true : false));

            filterAdapter.setOnItemClickListener(this::onSortSelected);
            filterAdapter.setNewData(list);
            filterAdapter.notifyDataSetChanged();
            final TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0f);
            translateAnimation.setDuration(200);
            filterContent.setAnimation(translateAnimation);
            filterContent.setVisibility(View.VISIBLE);
            filterOneRecycler.setVisibility(View.VISIBLE);
            filterType = 2;
        }
    }

    /**
     * Creates the broker adapter and points load-more, pull-to-refresh and the error view's retry
     * at the paging methods. It then runs one chain: filter data first, then the first page of
     * brokers.
     */
    private void initData() {

        brokerApi = retrofit.create(BrokerApi.class);
        brokerAdapter = new GoldStewardAdapter(new ArrayList<BrokerVo>());
        brokerAdapter.setEnableLoadMore(true);
        brokerAdapter.setOnLoadMoreListener(this::onLoadMore);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        emptyErrorView.setOnRefreshClick(this::onRetry);

        layoutManager = new LinearLayoutManager(this);
        brokerRecycler.setAdapter(brokerAdapter);
        brokerRecycler.setLayoutManager(layoutManager);
        setupItemListeners();

        showLoading("初始化");
        filterApi = retrofit.create(HouseApi.class);

        // 先加载筛选数据，把街道和地铁站挂到所属的区域和线路下，再请求第一页经纪人
        filterApi.getSearchInfo().flatMap(new Function<HouseFilterVo, ObservableSource<List<BrokerVo>>>() {
            @Override
            public ObservableSource<List<BrokerVo>> apply(HouseFilterVo houseFilterVo) throws Exception {
                // Every district gets a non-null child list, so districts with no streets still
                // have an empty list.
                for (int i = 0; i < houseFilterVo.getMayaCityAreaVo().getDistrictList().size(); i++) {
                    if (houseFilterVo.getMayaCityAreaVo().getDistrictList().get(i).getListBeans() == null) {
                        houseFilterVo.getMayaCityAreaVo().getDistrictList().get(i).setListBeans(new ArrayList<>());
                    }
                }
                // Each street is appended to the first district whose id equals the street's
                // parentid, and the search stops there. A street whose parentid matches no
                // district is not attached anywhere.
                for (int i = 0; i < houseFilterVo.getMayaCityAreaVo().getStreetList().size(); i++) {
                    String streetPid = houseFilterVo.getMayaCityAreaVo().getStreetList().get(i).getParentid();
                    districtLoop:
                    for (int j = 0; j < houseFilterVo.getMayaCityAreaVo().getDistrictList().size(); j++) {
                        if (houseFilterVo.getMayaCityAreaVo().getDistrictList().get(j).getId().equals(streetPid)) {
                            if (houseFilterVo.getMayaCityAreaVo().getDistrictList().get(j).getListBeans() == null) {
                                houseFilterVo.getMayaCityAreaVo().getDistrictList().get(j).setListBeans(
                                        new ArrayList<>()
                                );
                            }
                            houseFilterVo.getMayaCityAreaVo().getDistrictList().get(j).getListBeans().add(houseFilterVo.getMayaCityAreaVo().getStreetList().get(i));
                            break districtLoop;
                        }
                    }
                }

                // Same preparation for subway lines: every line gets a non-null station list.
                for (int i = 0; i < houseFilterVo.getSubwayInfoVo().getSubwayLineList().size(); i++) {
                    if (houseFilterVo.getSubwayInfoVo().getSubwayLineList().get(i).getListBeans() == null) {
                        houseFilterVo.getSubwayInfoVo().getSubwayLineList().get(i).setListBeans(
                                new ArrayList<>()
                        );
                    }
                }

                // Each station goes under the first line whose id equals its parentid, the same
                // way streets are matched to districts.
                for (int i = 0; i < houseFilterVo.getSubwayInfoVo().getSubwayStationList().size(); i++) {
                    String parentId = houseFilterVo.getSubwayInfoVo().getSubwayStationList().get(i).getParentid();
                    lineLoop:
                    for (int j = 0; j < houseFilterVo.getSubwayInfoVo().getSubwayLineList().size(); j++) {
                        if (houseFilterVo.getSubwayInfoVo().getSubwayLineList().get(j).getId().equals(parentId)) {
                            if (houseFilterVo.getSubwayInfoVo().getSubwayLineList().get(j).getListBeans() == null) {
                                houseFilterVo.getSubwayInfoVo().getSubwayLineList().get(j).setListBeans(
                                        new ArrayList<>()
                                );
                            }
                            houseFilterVo.getSubwayInfoVo().getSubwayLineList().get(j).getListBeans().add(houseFilterVo.getSubwayInfoVo().getSubwayStationList().get(i));
                            break lineLoop;
                        }
                    }
                }
                // The nested object is written to Paper's default book under "FilterDataKey".
                Paper.book().write("FilterDataKey", houseFilterVo);
                // houseFilter stays null until this request succeeds. Until then showAreaFilter
                // does nothing.
                houseFilter = houseFilterVo;
                // apply runs off the main thread because of subscribeOn(Schedulers.io()), so the
                // filter RecyclerView and adapter are set up by posting to the UI thread.
                GoldStewardActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        initFilterList();
                    }
                });
                // This first page is requested with empty district, keyword and sort strings. page
                // is 1 and refreshing is still true here, so onNext replaces the list.
                return brokerApi.listBrokers(page,pageSize,"","","");
            }

            // Builds the single filter adapter used by both panels; each panel fills its rows and
            // click handler when it opens.
            void initFilterList() {
                filterAdapter = new FilterAdapter(new ArrayList<FilterShowVo>(), GoldStewardActivity.this);
                filterOneRecycler.setLayoutManager(new LinearLayoutManager(GoldStewardActivity.this));
                filterOneRecycler.setAdapter(filterAdapter);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<BrokerVo>>(this) {
                    @Override
                    public void onNext(List<BrokerVo> data) {
                        emptyErrorView.setVisibility(View.GONE);
                        if (refreshing) {
                            if (data == null || data.size() == 0) {
                                emptyErrorView.setType(5);
                                emptyErrorView.setVisibility(View.VISIBLE);
                            }
                            refreshing = false;
                            refreshLayout.setRefreshing(false);
                            brokerAdapter.getData().clear();
                            brokerAdapter.setNewData(data);
                            brokerAdapter.notifyDataSetChanged();

                        }
                        if (loadingMore) {
                            loadingMore = false;
                            // A short page ends load-more: 7 rows with pageSize 10 calls
                            // loadMoreEnd, while exactly 10 keeps it enabled. With 20 brokers in
                            // total, page 3 then returns 0 rows and ends it.
                            if (data == null || data.size() < pageSize) {
                                brokerAdapter.loadMoreEnd();
                            } else {
                                brokerAdapter.loadMoreComplete();
                            }
                            if (data != null) {
                                // The new rows start right after the rows already in the list.
                                brokerAdapter.getData().addAll(data);
                                // For example, with no header, 10 rows already shown and 10 new
                                // ones, the size becomes 20 and the insert starts at 0 + 20 - 10 =
                                // 10 with a count of 10.
                                brokerAdapter.notifyItemRangeInserted(brokerAdapter.getHeaderLayoutCount() + brokerAdapter.getData().size() - data.size(), data.size());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        if (loadingMore) {
                            loadingMore = false;
                            page--;
                            brokerAdapter.loadMoreComplete();
                        }
                        if (refreshing) {
                            refreshing = false;
                            refreshLayout.setRefreshing(false);
                        }
                        if (e instanceof ConnectException) {
                            emptyErrorView.setVisibility(View.VISIBLE);
                            emptyErrorView.setType(1);
                        }
                        if (e instanceof UnknownHostException) {
                            emptyErrorView.setVisibility(View.VISIBLE);
                            emptyErrorView.setType(1);
                        }

                    }
                });


    }

    /**
     * Search, both filters, pull-to-refresh and retry all go through here. Setting refreshing
     * makes the response replace the list rather than append to it.
     */
    private void reloadFirstPage() {
        page = 1;
        refreshing = true;
        loadBrokers();
    }

    /**
     * Builds the request from page, pageSize, the chosen district, keyword and sortIndex, and lets
     * the observer apply the result.
     */
    private void loadBrokers() {
        String district = "";
        String platformSorting;
        // houseFilter is read only when districtIndex is not -1. districtIndex changes only
        // through the area panel, which opens only after houseFilter is set. Choosing the "全部区域"
        // row sends an empty district, the same as no choice.
        if (districtIndex != -1 && !"全部区域".equals(houseFilter.getMayaCityAreaVo().getDistrictList().get(districtIndex).getName())) {
            district = houseFilter.getMayaCityAreaVo().getDistrictList().get(districtIndex).getName();
        }
        // sortIndex 1 (the default) sends "2", and sortIndex 0 sends "1".
        platformSorting = sortIndex == 1 ? "2" : "1";
        brokerApi.listBrokers(page, pageSize, district, keyword, platformSorting)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<BrokerVo>>(this) {
                    @Override
                    public void onNext(List<BrokerVo> data) {
                        // A refresh clears and replaces the adapter data. A load-more page is
                        // appended, and its size decides between loadMoreEnd and loadMoreComplete.
                        emptyErrorView.setVisibility(View.GONE);
                        if (refreshing) {
                            if (data == null || data.size() == 0) {
                                emptyErrorView.setType(5);
                                emptyErrorView.setVisibility(View.VISIBLE);
                            }
                            refreshing = false;
                            refreshLayout.setRefreshing(false);
                            brokerAdapter.getData().clear();
                            brokerAdapter.setNewData(data);
                            brokerAdapter.notifyDataSetChanged();

                        }
                        if (loadingMore) {
                            loadingMore = false;
                            if (data == null || data.size() < pageSize) {
                                brokerAdapter.loadMoreEnd();
                            } else {
                                brokerAdapter.loadMoreComplete();
                            }
                            if (data != null) {
                                // The new rows start right after the rows already in the list.
                                brokerAdapter.getData().addAll(data);
                                brokerAdapter.notifyItemRangeInserted(brokerAdapter.getHeaderLayoutCount() + brokerAdapter.getData().size() - data.size(), data.size());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        if (loadingMore) {
                            loadingMore = false;
                            page--;
                            brokerAdapter.loadMoreComplete();
                        }
                        if (refreshing) {
                            refreshing = false;
                            refreshLayout.setRefreshing(false);
                        }
                        if (e instanceof ConnectException) {
                            emptyErrorView.setVisibility(View.VISIBLE);
                            emptyErrorView.setType(1);
                        }
                        if (e instanceof UnknownHostException) {
                            emptyErrorView.setVisibility(View.VISIBLE);
                            emptyErrorView.setType(1);
                        }
                    }
                });
    }


    /**
     * bindToRecyclerView lets getViewByPosition find a row's child views, which the item click
     * needs for its shared-element pairs.
     */
    private void setupItemListeners() {
        brokerAdapter.bindToRecyclerView(brokerRecycler);
        brokerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                Intent intent = new Intent();
                // The broker's id and card title reach the detail screen through static fields set
                // just before it starts; the intent carries no extras.
                GoldStewardDetailsActivity.brokerId = brokerAdapter.getData().get(position).getUserid();
                GoldStewardDetailsActivity.cardTitle = brokerAdapter.getData().get(position).getName() + "的名片";
                intent.setClass(GoldStewardActivity.this, GoldStewardDetailsActivity.class);
                // Three child views of the tapped row are paired with transition names for the
                // scene transition, which relies on the content-transitions feature requested in
                // onCreate.
                ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(GoldStewardActivity.this,
                        Pair.create(brokerAdapter.getViewByPosition(position, R.id.ll_broker_list_share), "ll_broker_list_share"),
                        Pair.create(brokerAdapter.getViewByPosition(position, R.id.rl_gold_steward_chat), "call"),
                        Pair.create(brokerAdapter.getViewByPosition(position, R.id.rl_gold_steward_call), "chat"));
                startActivity(intent, activityOptions.toBundle());
            }
        });
        // Handles the call and chat buttons inside a row; position indexes the adapter data.
        brokerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.rl_gold_steward_call: {
                        // Only a non-null, non-empty mobile number opens the call dialog;
                        // otherwise a toast says no number is published.
                        if (brokerAdapter.getData().get(position).getMobile() != null && !"".equals(brokerAdapter.getData().get(position).getMobile())) {
                            Bundle args = new Bundle();
                            args.putString("name", brokerAdapter.getData().get(position).getName());
                            args.putString("phone", brokerAdapter.getData().get(position).getMobile());
                            CallPhoneDialog.newInstance(CallPhoneDialog.class, args).showWithListener(getSupportFragmentManager(), "callPhoneDialog",
                                    new CallPhoneDialog.ClickListener() {
                                        @SuppressLint("MissingPermission")
                                        @Override
                                        public void onClick(View view, String tag) {
                                            // Confirming in the dialog goes through BaseActivity's
                                            // requestPermission with code 3. Its callback places
                                            // the call with ACTION_CALL and the row's current
                                            // number.
                                            requestPermission(3, new Action1<Permission>() {
                                                @SuppressLint("MissingPermission")
                                                @Override
                                                public void call(Permission permission) {
                                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                                    Uri date = Uri.parse("tel:" + brokerAdapter.getData().get(position).getMobile());
                                                    intent.setData(date);
                                                    startActivity(intent);
                                                }
                                            });
                                        }
                                    });
                        } else {
                            ToastUtils.show("经纪人未公开联系电话");
                        }
                        break;
                    }
                    case R.id.rl_gold_steward_chat: {
                        // A chat is started only when the broker has a name; the name, user id and
                        // a null third argument go to ChatActivity.start.
                        if (TextUtils.isEmpty(brokerAdapter.getData().get(position).getName())) {
                            ToastUtils.show("经纪人姓名不能为空");
                        } else {
                            ChatActivity.start(GoldStewardActivity.this, brokerAdapter.getData().get(position).getName(),
                                    brokerAdapter.getData().get(position).getUserid(), null);
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });
    }

    /**
     * Must run after setContentView, and each cast has to match the view type in
     * activity_gold_steward.
     */
    private void bindViews() {
        filterAreaLayout = (LinearLayout) findViewById(R.id.ll_gold_steward_filter_by_area);
        filterOrderLayout = (LinearLayout) findViewById(R.id.ll_gold_steward_filter_by_order);
        backLayout = (RelativeLayout) findViewById(R.id.rl_gold_steward_back);
        searchEdit = (EditText) findViewById(R.id.tv_to_search);
        filterAreaText = (TextView) findViewById(R.id.tv_gold_steward_filter_by_area);
        filterAreaIcon = (ImageView) findViewById(R.id.iv_gold_steward_filter_by_area);
        filterOrderText = (TextView) findViewById(R.id.tv_gold_steward_filter_by_order);
        filterOrderIcon = (ImageView) findViewById(R.id.iv_gold_steward_filter_by_order);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_gold_broker);
        brokerRecycler = (RecyclerView) findViewById(R.id.rv_gold_steward);
        emptyErrorView = (EmptyErrorView) findViewById(R.id.eev_gold_steward);
        filterBackground = findViewById(R.id.view_house_filter_bac);
        filterOneRecycler = (RecyclerView) findViewById(R.id.rv_house_filter_one);
        filterContent = (RelativeLayout) findViewById(R.id.rl_house_filter_content);
    }

    /**
     * Pull-to-refresh keeps the current district, sort and keyword and restarts at page 1.
     */
    void onRefresh() {
        reloadFirstPage();
    }

    /**
     * Called from the error view's refresh click; it reloads the first page the same way.
     */
    void onRetry() {
        reloadFirstPage();
    }

    /**
     * The page is advanced before the request and rolled back in onError, so after a failed
     * load-more the next attempt asks for the same page again.
     */
    void onLoadMore() {
        // The flag is set before the request so the observer appends the response and then clears
        // the flag.
        loadingMore = true;
        page++;
        loadBrokers();
    }

    /**
     * result true also hides the overlay; false is used when switching straight from one panel to
     * the other. Both headers go back to the plain color and icon whichever panel was open, the
     * panel slides up by its own height over 200 ms, and filterType returns to -1.
     */
    public void closeFilter(boolean result) {
        if (result) {
            filterBackground.setVisibility(View.GONE);
        }
        final TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f);
        translateAnimation.setDuration(200);
        filterContent.setAnimation(translateAnimation);
        filterContent.setVisibility(View.GONE);
        filterType = -1;
        filterAreaText.setTextColor(getResources().getColor(R.color.c_333333));
        filterOrderText.setTextColor(getResources().getColor(R.color.c_333333));
        filterAreaIcon.setImageResource(R.drawable.ic_nabla);
        filterOrderIcon.setImageResource(R.drawable.ic_nabla);
    }

    interface FilterListCallback {
        void initFilterList();
    }
}
