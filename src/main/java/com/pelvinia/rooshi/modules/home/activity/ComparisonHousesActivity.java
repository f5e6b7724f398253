/*
 * Shows the user's list of houses marked for comparison, fetched page by page from HouseApi, and
 * lets the user open a house, delete it, tick up to two houses and send that pair off to be
 * compared. The fields pageIndex, isRefreshing and isLoadingMore carry paging state between the
 * swipe-refresh, load-more and event handlers and the single loadHouses request, whose onNext uses
 * the two flags to choose between replacing the list and appending to it. A compare request turns
 * the server's ComResult into one RealComResult per house field and hands that map, with the two
 * ticked houses, to ComparisonResultActivity. The activity registers with EventBus so that a
 * ComparisonChangedEvent, including the one it posts after a delete, reloads the list from the
 * first page.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.HouseApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.event.ComDeleteEvent;
import com.pelvinia.rooshi.event.ComparisonChangedEvent;
import com.pelvinia.rooshi.entity.ComResult;
import com.pelvinia.rooshi.entity.HouseVo;
import com.pelvinia.rooshi.entity.RealComResult;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.modules.home.adapter.ComparisonAdapter;
import com.pelvinia.rooshi.modules.house.housesource.HouseSourceDetailActivity;
import com.pelvinia.rooshi.utils.ToastUtils;
import com.pelvinia.rooshi.widget.EmptyErrorView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 房源对比的页面
 */
public class ComparisonHousesActivity extends BaseActivity {
    /**
     * Shows the comparison rows; its adapter is set in init, and a position reported by a click is
     * an index into adapter.getData().
     */
    @BindView(R.id.rv_compariosn_list)
    RecyclerView rv_compariosn_list;

    /**
     * Tapping this view runs compareSelectedHouses through handleClick.
     */
    @BindView(R.id.rl_com_list_commit)
    RelativeLayout rl_com_list_commit;
    /**
     * Shown with type 3 when a refresh or delete leaves no rows, and with type 1 after a
     * connection or unknown-host error; hidden again at the start of every successful load.
     */
    @BindView(R.id.eev_com_house_list)
    EmptyErrorView eev_com_house_list;

    /**
     * Pull-to-refresh; its spinner is switched off in both onNext and onError once a refresh
     * request ends.
     */
    @BindView(R.id.srl_com_house)
    SwipeRefreshLayout srl_com_house;

    /**
     * Looked up with findViewById in init rather than bound like the views above; it opens
     * HouseListActivity.
     */
    private RelativeLayout addHouseLayout;

    /**
     * Owns the list of HouseVo rows that every handler reads and changes, including each row's
     * check flag.
     */
    private ComparisonAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Reassigned from retrofit before each request.
     */
    private HouseApi api;

    /**
     * One-based page number sent with each list request; onLoadMore raises it and resetAndLoad
     * sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Page size sent to the server; a load-more page with fewer rows than this marks the end of
     * the list.
     */
    private int pageSize = 10;
    /**
     * Starts true so that the first loadHouses call from init counts as a refresh and replaces the
     * adapter's empty list.
     */
    private boolean isRefreshing = true;
    /**
     * Set only by onLoadMore; tells onNext to append the page instead of replacing the list.
     */
    private boolean isLoadingMore = false;
    /**
     * 要比较的房源
     */
    List<HouseVo> checkedHouses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_comparison_houses, "房源对比");
        // Registration is what lets onRefreshData receive ComparisonChangedEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void init() {
        // The adapter starts empty; rows only arrive through loadHouses.
        List<HouseVo> data = new ArrayList<>();
        adapter = new ComparisonAdapter(data);
        layoutManager = new LinearLayoutManager(this);
        rv_compariosn_list.setAdapter(adapter);
        rv_compariosn_list.setLayoutManager(layoutManager);

        // Child clicks inside a row are routed by view id to handleChildClick.
        adapter.setOnItemChildClickListener(this::onItemChildClick);


        addHouseLayout = (RelativeLayout) findViewById(R.id.rl_comparison_to_add_house);
        addHouseLayout.setOnClickListener(this::handleClick);
        rl_com_list_commit.setOnClickListener(this::handleClick);
        // Scrolling to the end of the list calls onLoadMore, which requests the next page.
        adapter.setOnLoadMoreListener(this::onLoadMore);
        srl_com_house.setOnRefreshListener(this::onRefresh);
        // Shows the spinner for the first request by hand, because no swipe gesture started it;
        // onNext or onError turns it off.
        srl_com_house.setRefreshing(true);
        loadHouses();
    }

    /**
     * Shared click handler for the add-house view and the compare view; any other id is ignored.
     */
    void handleClick(View v) {
        switch (v.getId()) {
            case R.id.rl_comparison_to_add_house:
                HouseListActivity.start(this);
                break;
            case R.id.rl_com_list_commit:
                compareSelectedHouses();
                break;
        }
    }

    /**
     * A swipe always goes back to page 1 and replaces the whole list.
     */
    final void onRefresh() {
        resetAndLoad();
    }

    /**
     * Only the clicked view's id and the row position are passed on; the adapter argument is not
     * used.
     */
    final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        handleChildClick(view.getId(), position);
    }

    /**
     * Both the first page and later pages come through here; the page number and size are sent as
     * strings. The request runs on the io scheduler and the callbacks on the main thread, so they
     * may touch views directly.
     */
    private void loadHouses() {
        api = retrofit.create(HouseApi.class);
        api.listCompareRealEstates("" + pageIndex, "" + pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<HouseVo>>(this) {
                               @Override
                               public void onNext(List<HouseVo> data) {
                                   // Hidden first so that an earlier empty or error state does not
                                   // remain once data arrives; it is shown again below only if a
                                   // refresh returns nothing.
                                   eev_com_house_list.setVisibility(View.GONE);
                                   if (isRefreshing) {
                                       // A null or zero-length first page shows the empty state,
                                       // while the adapter still receives that data.
                                       if (data == null || data.size() == 0) {
                                           eev_com_house_list.setType(3);
                                           eev_com_house_list.setVisibility(View.VISIBLE);
                                       }
                                       // The flag and spinner are cleared before the data is
                                       // swapped, so a later page request is not treated as
                                       // another refresh.
                                       isRefreshing = false;
                                       srl_com_house.setRefreshing(false);
                                       // Empties the current list before the new page becomes the
                                       // adapter data, so rows from an earlier load do not remain.
                                       adapter.getData().clear();
                                       adapter.setNewData(data);
                                       adapter.notifyDataSetChanged();
                                   }
                                   if (isLoadingMore) {
                                       isLoadingMore = false;
                                       // A full page means more may follow. With pageSize 10, a
                                       // page of 10 rows calls loadMoreComplete and keeps
                                       // load-more on; a page of 7, an empty page or null calls
                                       // loadMoreEnd.
                                       if (data != null && data.size() >= pageSize) {
                                           adapter.loadMoreComplete();
                                       } else {
                                           adapter.loadMoreEnd();
                                       }
                                       if (data != null) {
                                           // For example, appending a page of 7 to 10 rows gives
                                           // 17, so the inserted range starts at 17 - 7 = 10 and
                                           // spans 7 rows.
                                           adapter.addData(data);
                                           // The start index is the row count before this page was
                                           // appended.
                                           adapter.notifyItemRangeInserted(adapter.getData().size() - data.size(), data.size());
                                       }
                                   }
                               }

                               // Clears whichever loading state was active so that neither the
                               // spinner nor the load-more footer keeps spinning after a failure.
                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   e.printStackTrace();
                                   if (isLoadingMore) {
                                       isLoadingMore = false;
                                       // loadMoreComplete rather than loadMoreEnd leaves load-more
                                       // active, so scrolling can trigger another page request.
                                       adapter.loadMoreComplete();
                                   }
                                   if (isRefreshing) {
                                       isRefreshing = false;
                                       srl_com_house.setRefreshing(false);
                                   }
                                   // Both connection-refused and unknown-host failures show the
                                   // type 1 state; any other error leaves the empty/error view as
                                   // it was.
                                   if (e instanceof ConnectException) {
                                       eev_com_house_list.setVisibility(View.VISIBLE);
                                       eev_com_house_list.setType(1);
                                   }
                                   if (e instanceof UnknownHostException) {
                                       eev_com_house_list.setVisibility(View.VISIBLE);
                                       eev_com_house_list.setType(1);
                                   }
                               }
                           }

                );
    }

    /**
     * Used by the swipe refresh and by onRefreshData; setting isRefreshing makes onNext replace
     * the list rather than append.
     */
    private void resetAndLoad() {
        pageIndex = 1;
        isRefreshing = true;
        loadHouses();
    }

    /**
     * The page number is raised before the request, so for example the first load-more after a
     * refresh asks for page 2.
     */
    final void onLoadMore() {
        isLoadingMore = true;
        pageIndex++;
        loadHouses();
    }

    /**
     * Handles the three clickable parts of a row: the row body opens the house detail, the delete
     * view removes the house, and the check view toggles selection.
     */
    private void handleChildClick(int id, int position) {
        switch (id) {
            case R.id.ll_comparison_item_parent:
                // The detail screen receives the house id as a string.
                HouseSourceDetailActivity.start(this, "" + adapter.getData().get(position).getId());
                break;
            case R.id.tv_com_item_delete:
                deleteHouse(position);
                break;
            case R.id.rl_comparison_check:
                // Counts ticked rows other than the tapped one. If A and B are ticked, tapping C
                // gives count 2 and is refused, while tapping A gives count 1 and unticks it, so
                // no more than two rows are ticked through taps.
                int count = 0;
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (position != i && adapter.getData().get(i).isCheck()) {
                        count++;
                    }
                }
                if (count >= 2) {
                    //除本次点击的对象外已选中了两个
                    ToastUtils.show("你已经选中了两个了o(╥﹏╥)o");
                    return;
                }
                HouseVo houseVo = adapter.getData().get(position);
                // The check flag is kept on the HouseVo itself, so compareSelectedHouses reads
                // selection straight from the adapter data.
                houseVo.setCheck(!houseVo.isCheck());
                // A full redraw repaints the toggled row's check state.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * The position is captured when the delete is tapped and used again for the local removal when
     * the server replies.
     */
    private void deleteHouse(final int position) {
        api = retrofit.create(HouseApi.class);
        showLoading();
        api.deleteHouse("" + adapter.getData().get(position).getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    public void onNext(Object data) {
                        ToastUtils.show("删除成功");
                        // Removing the last row leaves nothing, so the list is fully redrawn and
                        // the empty state (type 3) is shown.
                        if (adapter.getData().size() == 1) {
                            adapter.getData().remove(position);
                            adapter.notifyDataSetChanged();
                            eev_com_house_list.setType(3);
                            eev_com_house_list.setVisibility(View.VISIBLE);
                        } else {
                            // With more than one row, only the removed row is animated out.
                            adapter.getData().remove(position);
                            if (adapter.getData().size() == 0) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyItemRemoved(position);
                            }
                        }
                        // The activity is itself subscribed to ComparisonChangedEvent, so this
                        // post also reloads its own list from page 1 after the local removal.
                        EventBus.getDefault().post(new ComDeleteEvent());
                        EventBus.getDefault().post(new ComparisonChangedEvent());
                    }
                });
    }

    /**
     * 对比操作
     */
    private void compareSelectedHouses() {
        // Kept in a field so the response callback can pass the same houses to the result screen;
        // rows are collected in list order.
        checkedHouses = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).isCheck()) {
                checkedHouses.add(adapter.getData().get(i));
            }
        }
        // Fewer than two ticked houses stops here with a prompt, and no request is sent.
        if (checkedHouses.size() < 2) {
            ToastUtils.show("请选中两个房源进行对比");
            return;
        }
        showLoading();
        api = retrofit.create(HouseApi.class);
        // Only the first two ticked houses, in list order, are sent; their ids go as strings.
        api.compareHouses("" + checkedHouses.get(0).getId(), "" + checkedHouses.get(1).getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ComResult>(this) {
                    @Override
                    public void onNext(ComResult data) {
                        // The result and the ticked houses are handed on together so the result
                        // screen can show the comparison.
                        showComparisonResult(data, checkedHouses);
                    }
                });
    }

    /**
     * Builds one RealComResult per house field, keyed by the field name, from the map returned by
     * get相同点() and the first two maps in get不同点(), which must contain at least two entries.
     */
    private void showComparisonResult(ComResult result, List<HouseVo> houseList) {
        // Each field follows the same rule. A non-empty value in get相同点() gives (true, key, v, v).
        // Otherwise, if either get不同点() map has a non-empty value, the result is (false, key,
        // first, second). If neither has one, both values count as the same: (true, key, first,
        // second). For example, houseno absent from get相同点(), with "5" in the first map and
        // nothing in the second, gives (false, "houseno", "5", null).
        HashMap<String, RealComResult> results = new HashMap<>();
        //处理各项数据
        /**
         * 户型
         */
        results.put("type", (result.get相同点().containsKey("type") && !TextUtils.isEmpty(result.get相同点().get("type"))) ?
                new RealComResult(true, "type", result.get相同点().get("type"), result.get相同点().get("type"))
                : (
                //至少一个有值
                (result.get不同点().get(0).containsKey("type") && !TextUtils.isEmpty(result.get不同点().get(0).get("type"))) ||
                        (result.get不同点().get(1).containsKey("type") && !TextUtils.isEmpty(result.get不同点().get(1).get("type")))
        ) ?
                new RealComResult(false, "type", result.get不同点().get(0).get("type"), result.get不同点().get(1).get("type"))
                :  //都无值
                new RealComResult(true, "type", result.get不同点().get(0).get("type"), result.get不同点().get(1).get("type"))
        );
        /**
         * 价格
         */
        results.put("price", (result.get相同点().containsKey("price") && !TextUtils.isEmpty(result.get相同点().get("price"))) ?
                new RealComResult(true, "price", result.get相同点().get("price"), result.get相同点().get("price"))
                : (
                //至少一个有值
                (result.get不同点().get(0).containsKey("price") && !TextUtils.isEmpty(result.get不同点().get(0).get("price"))) ||
                        (result.get不同点().get(1).containsKey("price") && !TextUtils.isEmpty(result.get不同点().get(1).get("price")))
        ) ?
                new RealComResult(false, "price", result.get不同点().get(0).get("price"), result.get不同点().get(1).get("price"))
                :  //都无值
                new RealComResult(true, "price", result.get不同点().get(0).get("price"), result.get不同点().get(1).get("price"))
        );
        /**
         * 楼栋号
         */
        results.put("houseno", (result.get相同点().containsKey("houseno") && !TextUtils.isEmpty(result.get相同点().get("houseno"))) ?
                new RealComResult(true, "houseno", result.get相同点().get("houseno"), result.get相同点().get("houseno"))
                : (
                //至少一个有值
                (result.get不同点().get(0).containsKey("houseno") && !TextUtils.isEmpty(result.get不同点().get(0).get("houseno"))) ||
                        (result.get不同点().get(1).containsKey("houseno") && !TextUtils.isEmpty(result.get不同点().get(1).get("houseno")))
        ) ?
                new RealComResult(false, "houseno", result.get不同点().get(0).get("houseno"), result.get不同点().get(1).get("houseno"))
                :  //都无值
                new RealComResult(true, "houseno", result.get不同点().get(0).get("houseno"), result.get不同点().get(1).get("houseno"))
        );
        /**
         * 道路
         */
        results.put("road", (result.get相同点().containsKey("road") && !TextUtils.isEmpty(result.get相同点().get("road"))) ?
                new RealComResult(true, "road", result.get相同点().get("road"), result.get相同点().get("road"))
                : (
                //至少一个有值
                (result.get不同点().get(0).containsKey("road") && !TextUtils.isEmpty(result.get不同点().get(0).get("road"))) ||
                        (result.get不同点().get(1).containsKey("road") && !TextUtils.isEmpty(result.get不同点().get(1).get("road")))
        ) ?
                new RealComResult(false, "road", result.get不同点().get(0).get("road"), result.get不同点().get(1).get("road"))
                :  //都无值
                new RealComResult(true, "road", result.get不同点().get(0).get("road"), result.get不同点().get(1).get("road"))
        );
        /**
         * 面积
         */
        results.put("acreage", (result.get相同点().containsKey("acreage") && !TextUtils.isEmpty(result.get相同点().get("acreage"))) ?
                new RealComResult(true, "acreage", result.get相同点().get("acreage"), result.get相同点().get("acreage"))
                : (
                //至少一个有值
                (result.get不同点().get(0).containsKey("acreage") && !TextUtils.isEmpty(result.get不同点().get(0).get("acreage"))) ||
                        (result.get不同点().get(1).containsKey("acreage") && !TextUtils.isEmpty(result.get不同点().get(1).get("acreage")))
        ) ?
                new RealComResult(false, "acreage", result.get不同点().get(0).get("acreage"), result.get不同点().get(1).get("acreage"))
                :  //都无值
                new RealComResult(true, "acreage", result.get不同点().get(0).get("acreage"), result.get不同点().get(1).get("acreage"))
        );
        /**
         * 装修状态
         */
        results.put("decoration", (result.get相同点().containsKey("decoration") && !TextUtils.isEmpty(result.get相同点().get("decoration"))) ?
                new RealComResult(true, "decoration", result.get相同点().get("decoration"), result.get相同点().get("decoration"))
                : (
                //至少一个有值
                (result.get不同点().get(0).containsKey("decoration") && !TextUtils.isEmpty(result.get不同点().get(0).get("decoration"))) ||
                        (result.get不同点().get(1).containsKey("decoration") && !TextUtils.isEmpty(result.get不同点().get(1).get("decoration")))
        ) ?
                new RealComResult(false, "decoration", result.get不同点().get(0).get("decoration"), result.get不同点().get(1).get("decoration"))
                :  //都无值
                new RealComResult(true, "decoration", result.get不同点().get(0).get("decoration"), result.get不同点().get(1).get("decoration"))
        );
        /**
         * 楼龄
         */
        results.put("estAge", (result.get相同点().containsKey("estAge") && !TextUtils.isEmpty(result.get相同点().get("estAge"))) ?
                new RealComResult(true, "estAge", result.get相同点().get("estAge"), result.get相同点().get("estAge"))
                : (
                //至少一个有值
                (result.get不同点().get(0).containsKey("estAge") && !TextUtils.isEmpty(result.get不同点().get(0).get("estAge"))) ||
                        (result.get不同点().get(1).containsKey("estAge") && !TextUtils.isEmpty(result.get不同点().get(1).get("estAge")))
        ) ?
                new RealComResult(false, "estAge", result.get不同点().get(0).get("estAge"), result.get不同点().get(1).get("estAge"))
                :  //都无值
                new RealComResult(true, "estAge", result.get不同点().get(0).get("estAge"), result.get不同点().get(1).get("estAge"))
        );
        /**
         * 建筑结构
         */
        results.put("estFrame", (result.get相同点().containsKey("estFrame") && !TextUtils.isEmpty(result.get相同点().get("estFrame"))) ?
                new RealComResult(true, "estFrame", result.get相同点().get("estFrame"), result.get相同点().get("estFrame"))
                : (
                //至少一个有值
                (result.get不同点().get(0).containsKey("estFrame") && !TextUtils.isEmpty(result.get不同点().get(0).get("estFrame"))) ||
                        (result.get不同点().get(1).containsKey("estFrame") && !TextUtils.isEmpty(result.get不同点().get(1).get("estFrame")))
        ) ?
                new RealComResult(false, "estFrame", result.get不同点().get(0).get("estFrame"), result.get不同点().get(1).get("estFrame"))
                :  //都无值
                new RealComResult(true, "estFrame", result.get不同点().get(0).get("estFrame"), result.get不同点().get(1).get("estFrame"))
        );
        /*
         楼栋总层数
         */
        results.put("floorup", (result.get相同点().containsKey("floorup") && !TextUtils.isEmpty(result.get相同点().get("floorup"))) ?
                new RealComResult(true, "floorup", result.get相同点().get("floorup"), result.get相同点().get("floorup"))
                : (
                //至少一个有值
                (result.get不同点().get(0).containsKey("floorup") && !TextUtils.isEmpty(result.get不同点().get(0).get("floorup"))) ||
                        (result.get不同点().get(1).containsKey("floorup") && !TextUtils.isEmpty(result.get不同点().get(1).get("floorup")))
        ) ?
                new RealComResult(false, "floorup", result.get不同点().get(0).get("floorup"), result.get不同点().get(1).get("floorup"))
                :  //都无值
                new RealComResult(true, "floorup", result.get不同点().get(0).get("floorup"), result.get不同点().get(1).get("floorup"))
        );
        /*
         楼栋当前层数
         */
        results.put("floorat", (result.get相同点().containsKey("floorat") && !TextUtils.isEmpty(result.get相同点().get("floorat"))) ?
                new RealComResult(true, "floorat", result.get相同点().get("floorat"), result.get相同点().get("floorat"))
                : (
                //至少一个有值
                (result.get不同点().get(0).containsKey("floorat") && !TextUtils.isEmpty(result.get不同点().get(0).get("floorat"))) ||
                        (result.get不同点().get(1).containsKey("floorat") && !TextUtils.isEmpty(result.get不同点().get(1).get("floorat")))
        ) ?
                new RealComResult(false, "floorat", result.get不同点().get(0).get("floorat"), result.get不同点().get(1).get("floorat"))
                :  //都无值
                new RealComResult(true, "floorat", result.get不同点().get(0).get("floorat"), result.get不同点().get(1).get("floorat"))
        );
        /*
         朝向
         */
        results.put("face", (result.get相同点().containsKey("face") && !TextUtils.isEmpty(result.get相同点().get("face"))) ?
                new RealComResult(true, "face", result.get相同点().get("face"), result.get相同点().get("face"))
                : (
                //至少一个有值
                (result.get不同点().get(0).containsKey("face") && !TextUtils.isEmpty(result.get不同点().get(0).get("face"))) ||
                        (result.get不同点().get(1).containsKey("face") && !TextUtils.isEmpty(result.get不同点().get(1).get("face")))
        ) ?
                new RealComResult(false, "face", result.get不同点().get(0).get("face"), result.get不同点().get(1).get("face"))
                :  //都无值
                new RealComResult(true, "face", result.get不同点().get(0).get("face"), result.get不同点().get(1).get("face"))
        );
        /*
         土地性质
         */
        results.put("estLandType", (result.get相同点().containsKey("estLandType") && !TextUtils.isEmpty(result.get相同点().get("estLandType"))) ?
                new RealComResult(true, "estLandType", result.get相同点().get("estLandType"), result.get相同点().get("estLandType"))
                : (
                //至少一个有值
                (result.get不同点().get(0).containsKey("estLandType") && !TextUtils.isEmpty(result.get不同点().get(0).get("estLandType"))) ||
                        (result.get不同点().get(1).containsKey("estLandType") && !TextUtils.isEmpty(result.get不同点().get(1).get("estLandType")))
        ) ?
                new RealComResult(false, "estLandType", result.get不同点().get(0).get("estLandType"), result.get不同点().get(1).get("estLandType"))
                :  //都无值
                new RealComResult(true, "estLandType", result.get不同点().get(0).get("estLandType"), result.get不同点().get(1).get("estLandType"))
        );
        /*
         车位
         */
        results.put("estPark", (result.get相同点().containsKey("estPark") && !TextUtils.isEmpty(result.get相同点().get("estPark"))) ?
                new RealComResult(true, "estPark", result.get相同点().get("estPark"), result.get相同点().get("estPark"))
                : (
                //至少一个有值
                (result.get不同点().get(0).containsKey("estPark") && !TextUtils.isEmpty(result.get不同点().get(0).get("estPark"))) ||
                        (result.get不同点().get(1).containsKey("estPark") && !TextUtils.isEmpty(result.get不同点().get(1).get("estPark")))
        ) ?
                new RealComResult(false, "estPark", result.get不同点().get(0).get("estPark"), result.get不同点().get(1).get("estPark"))
                :  //都无值
                new RealComResult(true, "estPark", result.get不同点().get(0).get("estPark"), result.get不同点().get(1).get("estPark"))
        );
        /*
         学校
         */
        results.put("school", (result.get相同点().containsKey("school") && !TextUtils.isEmpty(result.get相同点().get("school"))) ?
                new RealComResult(true, "school", result.get相同点().get("school"), result.get相同点().get("school"))
                : (
                //至少一个有值
                (result.get不同点().get(0).containsKey("school") && !TextUtils.isEmpty(result.get不同点().get(0).get("school"))) ||
                        (result.get不同点().get(1).containsKey("school") && !TextUtils.isEmpty(result.get不同点().get(1).get("school")))
        ) ?
                new RealComResult(false, "school", result.get不同点().get(0).get("school"), result.get不同点().get(1).get("school"))
                :  //都无值
                new RealComResult(true, "school", result.get不同点().get(0).get("school"), result.get不同点().get(1).get("school"))
        );
        /*
         房屋送的东西
         */
        results.put("housegift", (result.get相同点().containsKey("housegift") && !TextUtils.isEmpty(result.get相同点().get("housegift"))) ?
                new RealComResult(true, "housegift", result.get相同点().get("housegift"), result.get相同点().get("housegift"))
                : (
                //至少一个有值
                (result.get不同点().get(0).containsKey("housegift") && !TextUtils.isEmpty(result.get不同点().get(0).get("housegift"))) ||
                        (result.get不同点().get(1).containsKey("housegift") && !TextUtils.isEmpty(result.get不同点().get(1).get("housegift")))
        ) ?
                new RealComResult(false, "housegift", result.get不同点().get(0).get("housegift"), result.get不同点().get(1).get("housegift"))
                :  //都无值
                new RealComResult(true, "housegift", result.get不同点().get(0).get("housegift"), result.get不同点().get(1).get("housegift"))
        );
        // pricetype follows the same three-way rule as the fields above, written as an if/else.
        if (result.get相同点().containsKey("pricetype") && !TextUtils.isEmpty(result.get相同点().get("pricetype"))) {
            results.put("pricetype", new RealComResult(true, "pricetype", result.get相同点().get("pricetype"), result.get相同点().get("pricetype")));
        } else {
            // Reached only when get相同点() has no non-empty pricetype; the value from each get不同点()
            // map is passed through whether or not it is empty.
            results.put("pricetype", (result.get不同点().get(0).containsKey("pricetype") && !TextUtils.isEmpty(result.get不同点().get(0).get("pricetype"))) ||
                    (result.get不同点().get(1).containsKey("pricetype") && !TextUtils.isEmpty(result.get不同点().get(1).get("pricetype"))) ?
                    //至少一个有值
                    new RealComResult(false, "pricetype", result.get不同点().get(0).get("pricetype"), result.get不同点().get(1).get("pricetype"))
                    :  //都无值
                    new RealComResult(true, "pricetype", result.get不同点().get(0).get("pricetype"), result.get不同点().get(1).get("pricetype"))
            );
        }
        // houseList is the checkedHouses list, in the order the two ids were sent to
        // compareHouses.
        ComparisonResultActivity.start(this, results, houseList);
    }

    /**
     * Opens this screen with no extras; the list is always loaded from the server.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ComparisonHousesActivity.class);
        context.startActivity(starter);
    }

    //对比列表变化时重新加载
    @Subscribe
    public void onRefreshData(ComparisonChangedEvent comparisonChangedEvent) {
        // Without a threadMode this runs on the thread that posted the event; the post in
        // deleteHouse happens on the main thread, inside its onNext.
        resetAndLoad();
    }
}
