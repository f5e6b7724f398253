/*
 * Shows pages of houses matching a search keyword and lets the user pull to refresh, load further
 * pages and open a house's detail screen. onCreate reads the keyword, builds the views, binds
 * listeners and starts the first request. reload and loadNextPage set pageNum plus one of two
 * flags, refreshing or loadingMore, then call requestHouses; the response handler reads those
 * flags to decide whether the page replaces the list or is appended, and clears them afterwards.
 * Cancel or a tap on the search box closes the screen.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.HouseApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.base.BaseAppManager;
import com.pelvinia.rooshi.entity.HouseVo;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.modules.house.adapter.HouseAdapter;
import com.pelvinia.rooshi.modules.house.housesource.HouseSourceDetailActivity;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.widget.EmptyErrorView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the launching Intent in onCreate(), so each instance keeps its own keyword.
     */
    private String keyword = "";
    private TextView cancelButton, searchInput;
    private RecyclerView resultList;
    private SwipeRefreshLayout swipeRefresh;
    private EmptyErrorView emptyView;
    private HouseAdapter resultAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Pages are 1-based; pageSize is sent with every request, and handleHouses treats a page
     * shorter than 10 rows as the last one.
     */
    private int pageNum = 1, pageSize = 10;
    /**
     * refreshing starts true so the first response, from beginRefresh, replaces the list and may
     * show the empty view.
     */
    private boolean refreshing = true, loadingMore = false;

    private HouseApi searchApi;
    /**
     * Holds only the latest page returned by the server; the adapter's data is the full list.
     */
    private List<HouseVo> houses = new ArrayList<>();

    /**
     * Puts the keyword in the Intent before launching, because initViews() and requestHouses() read it
     * when the activity is created.
     */
    public static void start(Context context, String keyword) {
        Intent starter = new Intent(context, SearchResultActivity.class);
        starter.putExtra("keyword", keyword);
        context.startActivity(starter);
    }

    /**
     * Needs the views and adapter from initViews, so it must run after it.
     */
    private void bindListeners() {
        cancelButton.setOnClickListener(this);
        searchInput.setOnClickListener(this);
        swipeRefresh.setOnRefreshListener(SearchResultRefreshListener.create(this));
        resultAdapter.setOnLoadMoreListener(SearchResultLoadMoreListener.create(this), resultList);
        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter data directly, and the house id is turned into a
                // string by concatenation for the detail screen.
                HouseSourceDetailActivity.start(SearchResultActivity.this, resultAdapter.getData().get(position).getId() + "");
            }
        });
    }

    private void initViews() {
        searchInput = (TextView) findViewById(R.id.edt_search);
        cancelButton = (TextView) findViewById(R.id.tv_hero_search_cancel);
        resultList = (RecyclerView) findViewById(R.id.rv_search_result);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_search_result);
        emptyView = (EmptyErrorView) findViewById(R.id.eev_search_result);

        resultAdapter = new HouseAdapter();
        // An empty starting list gives handleHouses something to clear or append to.
        resultAdapter.setNewData(new ArrayList<HouseVo>());

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        resultList.setAdapter(resultAdapter);
        resultList.setLayoutManager(layoutManager);
        searchInput.setText(keyword);
    }

    /**
     * Restarts at page 1; refreshing makes the response replace the list instead of being
     * appended.
     */
    final void reload() {
        pageNum = 1;
        refreshing = true;
        requestHouses();
    }

    /**
     * pageNum moves forward before the request; if it fails, onError moves it back, so page 3
     * failing leaves pageNum at 2 and the next load-more asks for 3 again.
     */
    final void loadNextPage() {
        loadingMore = true;
        pageNum++;
        requestHouses();
    }

    /**
     * Turns the spinner on by hand since no pull gesture started this load, and relies on
     * refreshing already being true.
     */
    private void beginRefresh() {
        swipeRefresh.setRefreshing(true);
        requestHouses();
    }

    private void requestHouses() {
        searchApi = retrofit.create(HouseApi.class);
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // handlers below update views.
        searchApi.searchHouses(keyword, pageNum, pageSize).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver(this) {
                    public void handleHouses(final List<HouseVo> Houses) {
                        houses = Houses;
                        // A null or empty page ends load-more; the empty view appears only for a
                        // refresh, so an empty page during load-more leaves the rows already
                        // shown. Both flags are reset before returning.
                        if (null == houses || houses.size() == 0) {
                            resultAdapter.loadMoreEnd();
                            swipeRefresh.setRefreshing(false);
                            if (refreshing) {
                                emptyView.setVisibility(View.VISIBLE);
                                emptyView.setType(10);
                            }
                            refreshing = false;
                            loadingMore = false;
                            return;
                        }
                        emptyView.setVisibility(View.GONE);
                        // Refresh branch: the old rows are dropped and the new page becomes the
                        // adapter's list.
                        if (refreshing) {
                            refreshing = false;
                            swipeRefresh.setRefreshing(false);
                            resultAdapter.getData().clear();
                            resultAdapter.setNewData(houses);
                            resultAdapter.notifyDataSetChanged();
                        }
                        if (loadingMore) {
                            loadingMore = false;
                            // A page of 7 rows means no more data, so loadMoreEnd; a full page of
                            // 10 calls loadMoreComplete and allows another request.
                            if (houses.size() < 10) {
                                resultAdapter.loadMoreEnd();
                            } else {
                                resultAdapter.loadMoreComplete();
                            }
                            resultAdapter.getData().addAll(houses);
                            // The insert position is the number of rows present before the append.
                            resultAdapter.notifyItemRangeInserted(resultAdapter.getData().size() - houses.size()
                                    + resultAdapter.getHeaderLayoutCount(), houses.size());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // On failure the spinners are stopped, the flags cleared and pageNum
                        // stepped back, so the next load-more asks for the page that failed.
                        if (loadingMore) {
                            loadingMore = false;
                            pageNum--;
                            resultAdapter.loadMoreComplete();
                        }
                        if (refreshing) {
                            refreshing = false;
                            swipeRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        // The observer hands over an untyped object, cast here to the list of
                        // houses.
                        handleHouses((List<HouseVo>) obj);
                    }
                });
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        // Without a keyword extra the field keeps its empty default.
        if (getIntent().getStringExtra("keyword") != null) {
            keyword = getIntent().getStringExtra("keyword");
        }
        // Order matters: listeners need the views, and the first request needs both.
        initViews();
        bindListeners();
        beginRefresh();
    }

    @Override
    public void onClick(View view) {
        // When ClickUtil.onClick() returns false the click is dropped.
        if (!ClickUtil.onClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.edt_search:
            case R.id.tv_hero_search_cancel:
                // Both the search box and cancel close this screen through
                // BaseAppManager.removeSomeActivity(1).
                BaseAppManager.getInstance().removeSomeActivity(1);
                break;
        }
    }
}
