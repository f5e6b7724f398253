/*
 * Lists grab orders from listMyGrabOrders page by page. init sets up the RecyclerView and its
 * listeners and starts the first load. loadOrders is the single request path, and the pageIndex,
 * isRefreshing and isLoadingMore fields tell its callbacks whether to replace the list (refresh
 * from page 1) or append to it (load more). Pull-to-refresh, the empty/error view's button and two
 * EventBus events all lead to refresh, while the adapter's load-more request goes to loadMore. A
 * tapped row opens MineGrabOrderActivity with a state chosen from the row's entrust type.
 */
package com.pelvinia.rooshi.modules.myorder;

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
import com.pelvinia.rooshi.event.ListRefreshEvent2;
import com.pelvinia.rooshi.event.MyOrderRefreshEvent;
import com.pelvinia.rooshi.entity.RobOrderVo;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.modules.mine.activity.MineGrabOrderActivity;
import com.pelvinia.rooshi.utils.ScreenUtil;
import com.pelvinia.rooshi.widget.EmptyErrorView;
import com.pelvinia.rooshi.widget.ItemSpacing;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
  @BindView(R.id.rv_order)
  RecyclerView mRvOrder;
  @BindView(R.id.srl_my_order)
  SwipeRefreshLayout srlMyOrder;
  @BindView(R.id.eev_my_order)
  EmptyErrorView eevMyOrder;
  /**
   * pageIndex starts at 1 and is moved by loadMore, refresh and the error rollback. pageSize is
   * both the request size and the limit onListLoaded uses to detect the last page.
   */
  private int pageIndex = 1, pageSize = 10;
  /**
   * isRefreshing starts true, so the first load from init is handled as a replace. isLoadingMore
   * marks a request whose rows must be appended.
   */
  private boolean isRefreshing = true, isLoadingMore = false;
  private EntrustApi api;
  private MyOrderAdapter adapter;

  public static void start(Context context) {
    context.startActivity(new Intent(context, MyOrderActivity.class));
  }

  @Override
  protected void init() {
    mRvOrder.setLayoutManager(new LinearLayoutManager(this));
    // Items are spaced 15dp apart; the value is converted to pixels for the current screen
    // density.
    mRvOrder.addItemDecoration(new ItemSpacing(ScreenUtil.dpToPx(this, 15.0F)));
    // The adapter gets its own EntrustApi instance, separate from the one loadOrders creates on
    // each request.
    adapter = new MyOrderAdapter(this, retrofit.create(EntrustApi.class));
    mRvOrder.setAdapter(adapter);
    adapter.setOnLoadMoreListener(MyOrderLoadMoreListener.create(this));
    srlMyOrder.setOnRefreshListener(MyOrderRefreshListener.create(this));
    // The first request starts here, before the empty-view and item listeners are set. Both are
    // attached within this same call, before any result is delivered on the main thread.
    loadOrders();
    eevMyOrder.setOnRefreshClick(MyOrderRefreshClickListener.create(this));
    adapter.setOnItemClickListener(MyOrderItemClickListener.create(this));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflates the layout with the title and registers for EventBus, so refreshList and toRefrresh
    // receive the two refresh events.
    setContentViewWithDefaultTitle(R.layout.activity_my_order, "我的抢单");
    EventBus.getDefault().register(this);
  }

  /**
   * Reads the entrust type and the grab-order id from the activity's adapter field rather than
   * from the adapter parameter. For example, type "1" gives state 0 and type "2" gives state 1.
   */
  final void onOrderItemClick(BaseQuickAdapter adapter, View view, int position) {
    String type = this.adapter.getData().get(position).getEntrustVo().getType();
    String robOderId = this.adapter.getData().get(position).getId();
    // entrust types "0" and "1" open the grab order screen in state 0, all others in state 1
    int state = 1;
    if (type.equals("0") || type.equals("1")) {
      state = 0;
    }
    MineGrabOrderActivity.start(this, state, robOderId);
  }

  /**
   * requestPage captures pageIndex at send time so that callbacks from a superseded request are
   * dropped. Example: loadMore raises pageIndex to 3, then refresh resets it to 1 before the page
   * 3 reply arrives; that reply has requestPage 3, which is not 1, so it is ignored.
   */
  private void loadOrders() {
    api = retrofit.create(EntrustApi.class);
    final int requestPage = pageIndex;
    Observable
        observable = api.listMyGrabOrders(pageIndex, pageSize);
    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver(this) {
          @Override
          public void onError(Throwable e) {
            super.onError(e);
            e.printStackTrace();
            // A stale error must not roll back pageIndex or stop the spinners of the newer
            // request.
            if (requestPage != pageIndex) return;
            // Stops the load-more spinner on error and steps pageIndex back from loadMore's
            // increment.
            if (isLoadingMore) {
              isLoadingMore = false;
              pageIndex--;
              adapter.loadMoreComplete();
            }
            if (isRefreshing) {
              isRefreshing = false;
              srlMyOrder.setRefreshing(false);
            }
            // Only connection-refused and unknown-host failures show the empty/error view as type
            // 1; other errors leave its visibility unchanged.
            if (e instanceof ConnectException) {
              eevMyOrder.setVisibility(View.VISIBLE);
              eevMyOrder.setType(1);
            }
            if (e instanceof UnknownHostException) {
              eevMyOrder.setVisibility(View.VISIBLE);
              eevMyOrder.setType(1);
            }
          }

          @Override
          public void onNext(Object o) {
            if (requestPage != pageIndex) return;
            // The response arrives as Object and is cast unchecked to a list of RobOrderVo.
            List<RobOrderVo> list = (List) o;
            onListLoaded(list);
          }

          // Hides the empty/error view first, then uses the flags to decide between replacing and
          // appending; each handled flag is cleared so a later reply is not processed twice.
          public void onListLoaded(List<RobOrderVo> list) {
            eevMyOrder.setVisibility(View.GONE);
            if (isRefreshing) {
              // An empty first page shows the view as type 3 but still clears the adapter, so old
              // rows do not stay behind it.
              if (list == null || list.size() == 0) {
                eevMyOrder.setType(3);
                eevMyOrder.setVisibility(View.VISIBLE);
              }
              isRefreshing = false;
              srlMyOrder.setRefreshing(false);
              adapter.getData().clear();
              adapter.setNewData(list);
              adapter.notifyDataSetChanged();
            }
            if (isLoadingMore) {
              isLoadingMore = false;
              // With pageSize 10, a reply of 7 rows calls loadMoreEnd, which stops further
              // requests; a reply of 10 calls loadMoreComplete, which allows the next page to be
              // requested.
              if (list == null || list.size() < pageSize) adapter.loadMoreEnd();
              else adapter.loadMoreComplete();
              // addData places and announces the new rows after the ones already shown.
              adapter.addData(list);
            }
          }
        });
  }

  /**
   * Swipe-gesture entry point, reached through MyOrderRefreshListener; it reloads from page 1.
   */
  final void onPullRefresh() {
    refresh();
  }

  /**
   * Sets the flag and advances the page before the request so loadOrders asks for the next page.
   * Example: page 2 becomes 3, and a failure in onError sets it back to 2.
   */
  final void loadMore() {
    isLoadingMore = true;
    pageIndex++;
    loadOrders();
  }

  /**
   * init registers MyOrderRefreshListener on the swipe layout, so pulls reach onPullRefresh rather
   * than this interface method.
   */
  @Override
  public void onRefresh() {

  }

  /**
   * Resets to page 1 and clears isLoadingMore, so onListLoaded replaces the list instead of
   * appending to it. The new pageIndex also makes any load-more reply still in flight stale.
   */
  public void refresh() {
    pageIndex = 1;
    isLoadingMore = false;
    isRefreshing = true;
    loadOrders();
  }

  /**
   * Both EventBus subscriptions trigger a full reload from page 1.
   */
  @Subscribe
  public void refreshList(ListRefreshEvent2 event) {
    refresh();
  }

  @Subscribe
  public void toRefrresh(MyOrderRefreshEvent event) {
    refresh();
  }


}
