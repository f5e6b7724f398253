/*
 * Lists the user's entrusts page by page. The type comes from the "delegateType" extra: 0 titles
 * the page "我的找房" and any other value "我的委托". initAdapter wires item click, load more, pull to
 * refresh and the empty-view retry, then starts the first load. pageNumber, refreshing and
 * loadingMore are the shared state. reloadFirstPage resets to page 1 and sets refreshing, while
 * onLoadMore sets loadingMore and moves to the next page. The observer in loadEntrusts reads these
 * flags to decide whether to replace or append rows. The activity also registers with EventBus and
 * reloads on ListRefreshEvent2, which CommentAddActivity posts.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.EntrustApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.entity.EntrustVo;
import com.pelvinia.rooshi.event.ListRefreshEvent2;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.modules.mine.adapter.EntrustAdapter;
import com.pelvinia.rooshi.widget.EmptyErrorView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的委托
 */

public class DelegateActivity extends BaseActivity {

    /**
     * Assigned by DelegateActivity_ViewBinding; it must be set before initAdapter uses it in
     * onCreate.
     */
    @BindView(R.id.rv_mine_delegate)
    RecyclerView rvMineDelegate;
    /**
     * Mine entrust adapter
     */
    private EntrustAdapter adapter;
    /**
     * Entrust api
     */
    private EntrustApi entrustApi;
    /**
     * 加载委托的currentType类型
     */
    private int delegateType;
    /**
     * Layout manager
     */
    private LinearLayoutManager layoutManager;
    /**
     * 分页加载的页数
     */
    private int pageNumber = 1;
    /**
     * 每页加载的条数
     */
    private int pageSize = 10;
    /**
     * Refresh layout
     */
    private SwipeRefreshLayout refreshLayout;
    /**
     * Empty error view
     */
    private EmptyErrorView emptyErrorView;
    /**
     * 是否正在刷新
     */
    private boolean refreshing = true;
    /**
     * 是否正在加载更多
     */
    private boolean loadingMore = false;

    /**
     * 启动页面
     *
     * @param context 上下文
     * @param type    加载的委托类型
     */
    public static void start(Context context, int type) {
        // The type is passed as an intent extra, so each instance keeps its own type.
        context.startActivity(new Intent(context, DelegateActivity.class).putExtra("delegateType", type));
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Defaults to 0 when the extra is absent, which selects the "我的找房" title.
        delegateType = getIntent().getIntExtra("delegateType", 0);
        setContentViewWithDefaultTitle(R.layout.activity_delegate, delegateType == 0 ? "我的找房" : "我的委托");
        // Registration lets refreshList receive ListRefreshEvent2 posts.
        EventBus.getDefault().register(this);
        findViews();
        initAdapter();
    }

    /**
     * Maps the row's type to a detail type: "0" or "1" gives 0, and any other value, for example
     * "2", gives 1. The row's id is passed along with it.
     */
    final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String type = this.adapter.getData().get(position).getType();
        int newEntrustType = 0;
        if (type.equals("0") || type.equals("1")) {
            newEntrustType = 0;
        } else {
            newEntrustType = 1;
        }
        MineEntrustDetailsActivity.start(this, newEntrustType, this.adapter.getData().get(position).getId());
    }

    /**
     * 适配器初始化
     */
    private void initAdapter() {
        // The adapter starts with an empty list; the first response replaces it.
        adapter = new EntrustAdapter(new ArrayList<>(), this);
        layoutManager = new LinearLayoutManager(this);
        rvMineDelegate.setAdapter(adapter);
        rvMineDelegate.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnLoadMoreListener(this::onLoadMore);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        emptyErrorView.setOnRefreshClick(this::onRetry);
        // The spinner is turned on by hand for the first load. refreshing already starts as true,
        // so this first response takes the replace path.
        refreshLayout.setRefreshing(true);
        loadEntrusts();
    }

    /**
     * 加载我的委托
     */
    private void loadEntrusts() {
        // A new EntrustApi is created from retrofit on every load.
        entrustApi = retrofit.create(EntrustApi.class);
        // The type is sent as a string, for example 1 becomes "1". pageNumber counts from 1.
        entrustApi.listEntrusts(delegateType + "", pageNumber, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<EntrustVo>>(this) {
                    @Override
                    public void onNext(List<EntrustVo> entrusts) {
                        handleEntrusts(entrusts);
                    }

                    public void handleEntrusts(List<EntrustVo> entrusts) {
                        // Hidden first, so an earlier empty or error view does not stay on screen
                        // over new data.
                        emptyErrorView.setVisibility(View.GONE);
                        if (refreshing) {
                            if (entrusts == null || entrusts.size() == 0) {
                                // An empty first page shows the type 8 view, but the list is still
                                // replaced with the empty result below.
                                emptyErrorView.setType(8);
                                emptyErrorView.setVisibility(View.VISIBLE);
                            }
                            refreshing = false;
                            refreshLayout.setRefreshing(false);
                            // The old rows are cleared before setNewData, so a refresh never mixes
                            // pages.
                            adapter.getData().clear();
                            adapter.setNewData(entrusts);
                            adapter.notifyDataSetChanged();
                        }
                        if (loadingMore) {
                            loadingMore = false;
                            // A page shorter than pageSize ends paging; for example 7 rows with
                            // pageSize 10 calls loadMoreEnd. A full page of 10 keeps load more
                            // enabled.
                            if (entrusts == null || entrusts.size() < pageSize) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                            // Taken before addAll, so it points at the first new row rather than
                            // past the end.
                            int insertStart = adapter.getData().size();
                            adapter.getData().addAll(entrusts);
                            // Insert position example: with 10 rows already shown, the insert
                            // starts at index 10.
                            adapter.notifyItemRangeInserted(insertStart, entrusts.size());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first; this override then resets the
                        // spinners and the error view.
                        super.onError(e);
                        e.printStackTrace();
                        // On error, the spinners stop, and pageNumber is rolled back after a
                        // failed load more.
                        if (loadingMore) {
                            // For example, a failed request for page 3 sets pageNumber back to 2,
                            // so the next load more asks for page 3 again.
                            pageNumber--;
                            adapter.loadMoreComplete();
                        }
                        if (refreshing) {
                            refreshLayout.setRefreshing(false);
                        }
                        // Both network failures show the same type 1 view; other errors leave the
                        // view as it was.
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
     * Must run before initAdapter, which uses both views.
     */
    private void findViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_delegate_list);
        emptyErrorView = (EmptyErrorView) findViewById(R.id.eev_delegate_list);
    }

    /**
     * Retry from the empty view and pull to refresh both restart from page 1.
     */
    final void onRetry() {
        reloadFirstPage();
    }

    final void onRefresh() {
        reloadFirstPage();
    }

    /**
     * The page moves forward before the request; for example, 1 becomes 2 and page 2 is fetched.
     */
    final void onLoadMore() {
        loadingMore = true;
        pageNumber++;
        loadEntrusts();
    }

    /**
     * The response for page 1 replaces every shown row, because refreshing is set.
     */
    public void reloadFirstPage() {
        pageNumber = 1;
        refreshing = true;
        loadEntrusts();
    }

    //监听是否刷新
    @Subscribe
    public void refreshList(ListRefreshEvent2 event){
        // Any ListRefreshEvent2, such as the one posted after a review is submitted, reloads from
        // page 1.
        reloadFirstPage();
    }
}
