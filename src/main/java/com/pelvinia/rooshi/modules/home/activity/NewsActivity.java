/*
 * Shows a paged news list from HouseApi.listNews, with pull-to-refresh, a retry action on the
 * empty/error view, and load-more at the end of the list. Every load goes through loadNews, and
 * its reply handler uses the shared flags refreshing and loadingMore to decide what to do: a
 * refresh replaces the adapter data and a load-more appends a page. pageIndex is the page to
 * request; it is raised before a load-more and lowered again if that load fails. resetAndLoad
 * raises loadGeneration so that replies from any earlier load are dropped when they arrive.
 */
package com.pelvinia.rooshi.modules.home.activity;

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
import com.pelvinia.rooshi.base.H5Activity;
import com.pelvinia.rooshi.entity.NewsVo;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.modules.home.adapter.NewsAdapter;
import com.pelvinia.rooshi.widget.EmptyErrorView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private EmptyErrorView emptyErrorView;
    private HouseApi newsApi;
    /**
     * One-based page number sent to the server; it goes back to 1 on refresh or retry.
     */
    private int pageIndex = 1;
    /**
     * Page size sent with every request, and also the threshold for deciding that the last page
     * has been reached.
     */
    private int pageSize = 10;
    /**
     * Starts true so the first load from onCreate is handled as a refresh that replaces the empty
     * list.
     */
    private boolean refreshing = true;
    private NewsAdapter newsAdapter;
    /**
     * Set by onLoadMore and cleared once that load's reply or error is handled.
     */
    private boolean loadingMore = false;
    /**
     * Each request captures this counter. Only resetAndLoad raises it, so a reply whose captured
     * value differs belongs to a load started before the latest refresh or retry.
     */
    private int loadGeneration = 0;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewsActivity.class));
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_news, "资讯");
        initViews();
        // Runs after initViews because the reply handler uses the adapter and views created there.
        loadNews();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.rv_news);
        swipeRefreshLayout = findViewById(R.id.srl_news_list);
        emptyErrorView = findViewById(R.id.eev_news_list);
        newsAdapter = new NewsAdapter(new ArrayList<>());
        recyclerView.setAdapter(newsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Separate factories build the listeners for load-more, swipe refresh and the retry click,
        // and each receives this activity.
        newsAdapter.setOnLoadMoreListener(NewsLoadMoreListener.create(this));
        swipeRefreshLayout.setOnRefreshListener(NewsRefreshListener.create(this));
        emptyErrorView.setOnRefreshClick(NewsRefreshClickListener.create(this));

        //设置item的点击事件
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the tapped item's content
                // and title are passed to H5Activity together with the constant 1.
                H5Activity.start(NewsActivity.this,((NewsVo) newsAdapter.getData().get(position)).getContent(),((NewsVo) newsAdapter.getData().get(position)).getTitle(),1);
            }
        });
    }

    private void loadNews() {
        newsApi = retrofit.create(HouseApi.class);
        // Snapshot of the generation at request time, checked again in both callbacks.
        final int generation = loadGeneration;
        newsApi.listNews(pageIndex + "", pageSize + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        // This reply is stale because a refresh or retry started after this
                        // request, so the flags and pageIndex no longer describe it.
                        if (generation != loadGeneration) {
                            return;
                        }
                        handleNews((List<NewsVo>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs before the generation check, so
                        // it also runs for stale errors.
                        super.onError(e);
                        e.printStackTrace();

                        if (generation != loadGeneration) {
                            return;
                        }

                        // Both flags are checked; only a reply of the latest load gets here.
                        if (loadingMore) {
                            loadingMore = false;
                            // Undoes the increment from onLoadMore so the next load-more requests
                            // the same page again. For example, if page 2 fails, pageIndex returns
                            // to 1 and the next attempt raises it to 2.
                            pageIndex--;
                            newsAdapter.loadMoreComplete();
                        }
                        if (refreshing) {
                            refreshing = false;
                            swipeRefreshLayout.setRefreshing(false);
                            // resetAndLoad turned load-more off, and it is turned back on even
                            // though the refresh failed.
                            newsAdapter.setEnableLoadMore(true);
                        }

                        // Only these two connection errors show the error view with type 1; any
                        // other error leaves the view as it was.
                        if (e instanceof ConnectException) {
                            emptyErrorView.setVisibility(View.VISIBLE);
                            emptyErrorView.setType(1);
                        }
                        if (e instanceof UnknownHostException) {
                            emptyErrorView.setVisibility(View.VISIBLE);
                            emptyErrorView.setType(1);
                        }
                    }

                    public void handleNews(List<NewsVo> data) {
                        // Hidden first on every reply; an empty refresh below shows it again with
                        // type 3.
                        emptyErrorView.setVisibility(View.GONE);

                        if (refreshing) {
                            if (data == null || data.size() == 0) {
                                emptyErrorView.setType(3);
                                emptyErrorView.setVisibility(View.VISIBLE);
                            }
                            refreshing = false;
                            swipeRefreshLayout.setRefreshing(false);
                            // The current items are cleared before setNewData installs the new
                            // page, so a refresh never keeps old rows.
                            newsAdapter.getData().clear();
                            newsAdapter.setNewData(data);
                            newsAdapter.notifyDataSetChanged();
                            newsAdapter.setEnableLoadMore(true);
                        }

                        if (loadingMore) {
                            loadingMore = false;

                            // A null page or one shorter than pageSize marks the end. With
                            // pageSize 10, a reply of 7 items calls loadMoreEnd, while a reply of
                            // 10 keeps load-more available.
                            if (data == null || data.size() < pageSize) {
                                newsAdapter.loadMoreEnd();
                            } else {
                                newsAdapter.loadMoreComplete();
                            }

                            newsAdapter.addData(data);
                            // addData already placed the new items after the old ones; the list
                            // is rebound as a whole.
                            newsAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Shared by refresh and retry. It returns to page 1 in refresh mode, drops any pending
     * load-more handling and raises the generation before loading, which invalidates replies still
     * in flight.
     */
    private void resetAndLoad() {
        pageIndex = 1;
        refreshing = true;
        loadingMore = false;
        loadGeneration++;
        // Load-more stays off until a refresh reply or error turns it back on, so no next-page
        // request can mix into the refresh.
        newsAdapter.setEnableLoadMore(false);
        loadNews();
    }

    final void onRefresh() {
        resetAndLoad();
    }

    final void onRetryClick() {
        resetAndLoad();
    }

    /**
     * Does not raise loadGeneration, so only a later refresh or retry can invalidate a load-more.
     */
    final void onLoadMore() {
        loadingMore = true;
        pageIndex++;
        loadNews();
    }

}
