/*
 * Shows a paged list of reviews for one broker, with a header that displays the broker's favorable
 * rate as text and as a progress bar. A static broker id is stored by launch(), and init() builds
 * the adapter, installs the pull-to-refresh and load-more listeners, and starts the first load.
 * Both listeners and the initial call go through loadComments(), which fetches the current page
 * and hands the result to showComments(). The isRefreshing and isLoadingMore flags record which
 * kind of request is pending, so the response handler knows whether to replace the list or append
 * to it.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.BrokerApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.entity.BrokerComment;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.modules.home.adapter.BrokerCommentAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseActivity {
    @BindView(R.id.rv_comment_list)
    RecyclerView rv_comment_list;
    @BindView(R.id.srl_comment_list)
    SwipeRefreshLayout srl_comment_list;
    private View headView;
    private BrokerApi api;
    private BrokerCommentAdapter adapter;
    /**
     * One-based page index; a refresh resets it to 1 and load-more advances it.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Starts true so the first response from init() is handled as a refresh and replaces the empty
     * list.
     */
    private boolean isRefreshing = true;
    private boolean isLoadingMore = false;
    // set by launch() before the activity starts
    private static String brokerId = "";
    private BrokerComment brokerComment;
    LinearLayout headLayout;
    TextView progressText;
    ProgressBar progressBar;

    public static void launch(Context context, String id) {
        brokerId = id;
        context.startActivity(new Intent(context, CommentListActivity.class));
    }

    @Override
    protected void init() {

        api = retrofit.create(BrokerApi.class);
        // The header is inflated without a parent; the adapter attaches it as a header row, so it
        // occupies adapter position 0 ahead of the reviews.
        headView = LayoutInflater.from(this).inflate(R.layout.layout_comment_list_head, null);
        headLayout = headView.findViewById(R.id.ll_commlist_head);
        progressText = headView.findViewById(R.id.tv_comment_list_progress);
        progressBar = headView.findViewById(R.id.pb_comment_list);

        List<BrokerComment.BrokerReviewEntityListBean> list = new ArrayList<>();
        adapter = new BrokerCommentAdapter(list);
        // The header is added before the adapter is attached, so the first layout already contains
        // it.
        adapter.addHeaderView(headView);
        rv_comment_list.setAdapter(adapter);
        rv_comment_list.setLayoutManager(new LinearLayoutManager(this));

        srl_comment_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefreshing = true;
                page = 1;
                loadComments();
            }
        });

        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // On load-more, page moves forward before the request. A failed request rolls it
                // back, so the next attempt asks for the same page again.
                isLoadingMore = true;
                page++;
                loadComments();
            }
        });

        // Shows the spinner by hand, because the onRefresh callback does not run for this first
        // programmatic load.
        srl_comment_list.setRefreshing(true);
        loadComments();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_comment_list, "评价");
    }

    private void loadComments() {
        // The request runs on the IO scheduler, and results are delivered on the main thread,
        // where the adapter and views may be touched.
        api.listReviews(brokerId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    public void showComments(BrokerComment brokerComments) {
                        brokerComment = brokerComments;
                        // A null response, a null list or an empty list ends paging and clears
                        // both flags. Rows that are already shown stay in place, and the header is
                        // not updated.
                        if(brokerComment==null||brokerComment.getBrokerReviewEntityList()==null||brokerComment.getBrokerReviewEntityList().size()==0){
                            isRefreshing = false;
                            isLoadingMore = false;
                            adapter.loadMoreEnd();
                            srl_comment_list.setRefreshing(false);
                            return;
                        }else{
                            headLayout.setVisibility(View.VISIBLE);
                            progressText.setText(brokerComments.getFavorableRate()+"%");
                            // The rate arrives as a string and must parse as a plain integer; for
                            // example, "95" shows "95%" and sets the bar to 95, while "95.5" would
                            // throw NumberFormatException.
                            progressBar.setProgress(Integer.parseInt(brokerComments.getFavorableRate()));
                        }
                        if (isRefreshing) {
                            isRefreshing = false;
                            srl_comment_list.setRefreshing(false);
                            adapter.getData().clear();
                            // Replaces the list with the new first page.
                            adapter.setNewData(brokerComment.getBrokerReviewEntityList());
                            adapter.notifyDataSetChanged();
                        }
                        if (isLoadingMore) {
                            isLoadingMore = false;
                            // A short page means there is nothing more to fetch. With pageSize 10,
                            // a page of 7 rows calls loadMoreEnd, while a full page of 10 keeps
                            // load-more active.
                            if(brokerComment.getBrokerReviewEntityList().size()<pageSize){
                                adapter.loadMoreEnd();
                            }else{
                                adapter.loadMoreComplete();
                            }

                            // Example: with one header row, 10 rows already shown and 7 new rows,
                            // the data size becomes 17 and the insert starts at 1 + 17 − 7 = 11.
                            adapter.getData().addAll(brokerComment.getBrokerReviewEntityList());
                            // The insertion start is the header row count plus the rows that were
                            // already shown before this page.
                            adapter.notifyItemRangeInserted(adapter.getHeaderLayoutCount() + adapter.getData().size() - brokerComment.getBrokerReviewEntityList().size(), brokerComment.getBrokerReviewEntityList().size());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        if (isLoadingMore) {
                            isLoadingMore = false;
                            page--;
                            // Calling loadMoreComplete rather than loadMoreEnd keeps load-more
                            // active, so scrolling to the bottom retries the page that was rolled
                            // back.
                            adapter.loadMoreComplete();
                        }
                        if (isRefreshing) {
                            isRefreshing = false;
                            srl_comment_list.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onNext(Object value) {
                        // Each emitted value is cast to BrokerComment; any other type would throw
                        // ClassCastException here.
                        showComments((BrokerComment) value);
                    }
                });
    }
}
