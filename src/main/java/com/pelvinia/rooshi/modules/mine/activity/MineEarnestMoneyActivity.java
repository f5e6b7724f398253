/*
 * Shows a paged list of orders fetched with HouseApi.listMyOrders; tapping a row opens
 * MineEmoneyDetailsActivity for that order number. The static sourceType, set by start, chooses
 * the title and a flag handed to the adapter. Pull-to-refresh, the empty view's retry and three
 * event-bus events all reload from page 1, while the adapter's load-more callback requests the
 * next page. isRefresh and isLoadMore tell the single response handler whether to replace or
 * append.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.HouseApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.entity.EMoneyOrderVo;
import com.pelvinia.rooshi.event.EarnestMoneyEvent;
import com.pelvinia.rooshi.event.ListRefreshEvent2;
import com.pelvinia.rooshi.event.PayResultEvent;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.modules.mine.adapter.EMoneyOrderAdapter;
import com.pelvinia.rooshi.widget.EmptyErrorView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineEarnestMoneyActivity extends BaseActivity {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private EMoneyOrderAdapter orderAdapter;
    private EmptyErrorView emptyErrorView;
    // 0 shows an empty title, anything else the order list title
    private static int sourceType;


    private int pageIndex = 1;
    private int pageSize = 10;
    private boolean isRefresh = true;
    private boolean isLoadMore = false;
    private HouseApi apiService;

    /**
     * sourceType lives in a static field, not in the Intent, so it is written before startActivity
     * and the latest start applies to any instance created afterwards. If startActivity throws, as
     * it does from a non-Activity context without FLAG_ACTIVITY_NEW_TASK, the start is retried
     * with that flag.
     */
    public static void start(Context context, int type) {
        try {
            sourceType = type;
            Intent starter = new Intent(context, MineEarnestMoneyActivity.class);
            context.startActivity(starter);
        } catch (Exception e) {
            sourceType = type;
            Intent starter = new Intent(context, MineEarnestMoneyActivity.class);
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(starter);
        }


    }

    @Override
    protected void init() {

    }

    private void setupViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; the adapter receives true when sourceType is 0.
        orderAdapter = new EMoneyOrderAdapter(new ArrayList<EMoneyOrderVo>(), this,
                sourceType == 0);
        recyclerView.setAdapter(orderAdapter);

        orderAdapter.setOnLoadMoreListener(this::loadMore);

        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the tapped row's order number; position indexes the adapter's current data.
                MineEmoneyDetailsActivity.start(MineEarnestMoneyActivity.this, orderAdapter.getData().get(position).getOrderno());
            }
        });
        refreshLayout.setOnRefreshListener(this::onRetryRefresh);

        emptyErrorView.setOnRefreshClick(this::onEmptyRetry);
        // The spinner is shown up front because onCreate fires the first request right after
        // setup, with isRefresh already true.
        refreshLayout.setRefreshing(true);
    }

    private void requestData() {
        // Sends pageIndex and pageSize as strings, e.g. "2" and "10" for the second page.
        apiService = retrofit.create(HouseApi.class);
        apiService.listMyOrders(pageIndex + "", pageSize + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<EMoneyOrderVo>>(this) {

                    @Override
                    public void onNext(List<EMoneyOrderVo> houseVo) {

                        // Any successful reply hides the empty/error view before the flags are
                        // checked.
                        emptyErrorView.setVisibility(View.GONE);

                        if (isRefresh) {
                            // An empty first page shows the empty view with type 2.
                            if (houseVo == null || houseVo.size() == 0) {
                                emptyErrorView.setType(2);
                                emptyErrorView.setVisibility(View.VISIBLE);
                            }

                            isRefresh = false;
                            refreshLayout.setRefreshing(false);
                            orderAdapter.getData().clear();
                            orderAdapter.setNewData(houseVo);
                            orderAdapter.notifyDataSetChanged();
                        }
                        if (isLoadMore) {

                            isLoadMore = false;
                            // Fewer than pageSize rows ends paging: 4 rows on a page of 10 calls
                            // loadMoreEnd, while a full page keeps load-more enabled.
                            if (houseVo == null || houseVo.size() < pageSize) {
                                orderAdapter.loadMoreEnd();
                            } else {
                                orderAdapter.loadMoreComplete();
                            }
                            orderAdapter.addData(houseVo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        if (isLoadMore) {
                            isLoadMore = false;
                            // Undoes the page step made in loadMore so the same page is requested
                            // again: a failure on page 3 leaves pageIndex at 2.
                            pageIndex--;
                            orderAdapter.loadMoreComplete();
                        }
                        if (isRefresh) {
                            isRefresh = false;
                            refreshLayout.setRefreshing(false);
                        }
                        // Connection failures show the error view with type 1; other errors leave
                        // the view unchanged.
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

    private void findViews() {

        refreshLayout = findViewById(R.id.srl_mine_emoney_list);
        recyclerView = findViewById(R.id.rv_mine_emoney_list);
        emptyErrorView = findViewById(R.id.eev_mine_emoney_list);
    }

    final void onRetryRefresh() {
        refresh();
    }

    final void onEmptyRetry() {
        refresh();
    }

    final void loadMore() {
        isLoadMore = true;
        pageIndex++;
        requestData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_mine_earnest_money,
                sourceType == 0 ? "" : "我的交易订单");
        // Registered before the first request so the pay and refresh events below can reach this
        // screen.
        EventBus.getDefault().register(this);
        // Views must be found before setupViews uses them; requestData then loads page 1 as a
        // replacement because isRefresh starts true.
        findViews();
        setupViews();

        requestData();
    }

    /**
     * Resets to page 1 and marks the next reply as a replacement; it does not turn the spinner on.
     */
    public void refresh() {
        pageIndex = 1;
        isRefresh = true;
        requestData();
    }

    /**
     * Each of these three events triggers the same full reload from page 1.
     */
    @Subscribe
    public void onPayResult(PayResultEvent event) {

        refresh();
    }

    @Subscribe
    public void onRefreshFromJoush(EarnestMoneyEvent event) {
        refresh();
    }

    @Subscribe
    public void refreshList(ListRefreshEvent2 event) {
        refresh();
    }

}
