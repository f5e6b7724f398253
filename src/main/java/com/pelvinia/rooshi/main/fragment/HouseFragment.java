/*
 * Shows a paged, filterable house list with pull-to-refresh and load-more. A refresh started from
 * the filter bar (onRefresh) fetches a fixed first page plus the filter options. The options come
 * from the Paper cache when present and otherwise from the server, where handleFilterData nests
 * streets under districts and stations under lines before caching them. Later requests
 * (requestHouses) turn the FilterLayout's selected indexes into query strings. The page, isRefresh
 * and isLoadMore fields are set by refreshHouses, reloadHouses and loadMoreHouses before each
 * request, and they decide how handleHouseList and the error callbacks treat the response.
 */
package com.pelvinia.rooshi.main.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.HouseApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.base.fragment.BaseFragment;
import com.pelvinia.rooshi.entity.HouseFilterVo;
import com.pelvinia.rooshi.entity.HouseVo;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.modules.home.activity.SearchActivity;
import com.pelvinia.rooshi.modules.house.adapter.HouseAdapter;
import com.pelvinia.rooshi.modules.house.housesource.HouseSourceDetailActivity;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.widget.EmptyErrorView;
import com.pelvinia.rooshi.widget.FilterLayout;

import io.paperdb.Paper;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * 找房fragment
 */
public class HouseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * 房屋列表
     */
    @BindView(R.id.rv_house_main)
    RecyclerView mRvHouseMain;
    public HouseAdapter houseAdapter;

    @BindView(R.id.srl_house_main)
    SwipeRefreshLayout mSrlHouseMain;
    /**
     * 列表发生错误 or 列表为空
     */
    @BindView(R.id.eev_house_list)
    EmptyErrorView eev_house_list;
    /**
     * 顶部的搜索按钮
     */
    @BindView(R.id.iv_house_search)
    ImageView iv_house_search;
    /**
     * Holds the selected filter indexes, where -1 means nothing is chosen, and the filter options
     * that requestHouses reads them against.
     */
    @BindView(R.id.fl_house_list)
    FilterLayout fl_house_list;
    /**
     * api
     */
    private HouseApi houseApi;
    /**
     * 请求参数
     */
    private int page = 1, pageSize = 10;
    /**
     * 刷新状态
     */
    private boolean isRefresh = true, isLoadMore = false;

    public static HouseFragment newInstance() {
        HouseFragment fragment = new HouseFragment();
        return fragment;
    }

    @Override
    public void getHttpData() {
    }

    @Override
    protected void initView() {
        setRootPadingTRop();
        mSrlHouseMain.setOnRefreshListener(this);
        mRvHouseMain.setLayoutManager(new LinearLayoutManager(getContext()));
        houseAdapter = new HouseAdapter();
        //点击事件
        houseAdapter.setOnItemClickListener((adapter, view, position) -> {
            onHouseItemClick(adapter, view, position);
        });
        mRvHouseMain.setAdapter(houseAdapter);
        //加载更多
        houseAdapter.setOnLoadMoreListener(() -> {
            loadMoreHouses();
        });
        //下拉刷新
        mSrlHouseMain.setOnRefreshListener(() -> {
            reloadHouses();
        });
        //列表出错
        eev_house_list.setOnRefreshClick(() -> {
            // Retrying from the error view runs refreshHouses, which shows the spinner and asks
            // for page 1 again.
            refreshHouses();
        });

        // Its own code per bar, so the "all" screen answers only the bar that opened it.
        fl_house_list.setRequestCode(hashCode());

        // onLayoutFinish triggers the full reload of both the list and the filter options, while
        // onFinsish only re-requests page 1 with the current selections.
        fl_house_list.setOnFilterFinish(new FilterLayout.OnFilterFinish() {
            @Override
            public void onFinsish(FilterLayout layout) {
                refreshHouses();
            }

            @Override
            public void onLayoutFinish() {
                mSrlHouseMain.setRefreshing(true);
                onRefresh();
            }
        });
        fl_house_list.initData(getMainActivity(), null);
    }

    /**
     * 跳转至房屋详情页
     *
     * @param position
     */
    final void onHouseItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Takes the tapped item from the adapter's data by position, and prefixing an empty string
        // turns its id into the string the detail screen takes.
        HouseVo houseVo = houseAdapter.getData().get(position);
        HouseSourceDetailActivity.start(getContext(), "" + houseVo.getId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_house);
        // Dark status-bar text is set through the host activity, so it applies to that activity's
        // window.
        ImmersionBar.with(getMainActivity()).statusBarDarkFont(true).init();
    }

    /**
     * 加载筛选项
     */
    @Override
    public void onRefresh() {
        // Empties the list before reloading, because the first page arrives through appendHouses,
        // which adds rather than replaces, so a second refresh would otherwise show items twice.
        houseAdapter.getData().clear();
        houseAdapter.notifyDataSetChanged();

        // Exceptions thrown while building the chain, such as from a null host activity, are
        // printed and dropped.
        try {
            loadFilterData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新房屋列表
     */
    final void refreshHouses() {
        // Unlike reloadHouses, this leaves isLoadMore unchanged.
        mSrlHouseMain.setRefreshing(true);
        page = 1;
        isRefresh = true;
        try {
            requestHouses();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadFilterData() {

        // houseApi is assigned only here, so requestHouses relies on loadFilterData having run
        // first.
        houseApi = getMainActivity().retrofit.create(HouseApi.class);
        // A fixed first request for page "1" with size "10", whose result goes straight into the
        // adapter. The flatMap then swaps the stream for the filter options.
        houseApi.filterHouses("42", "", "", "", "", "", "", "", "", "1", "10", "")
                .flatMap((Function<List, ObservableSource<?>>) houseBeans -> loadFilterInfo(houseBeans))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(getMainActivity()) {
                    @Override
                    public void onNext(Object filterVo) {
                        // Reached only when the options came from getSearchInfo, because on a
                        // cache hit the inner stream is empty and no onNext arrives.
                        handleFilterData((HouseFilterVo) filterVo);
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // Only the spinner that the current mode started is stopped, and unlike
                        // the error path in requestHouses, the page counter is left as it is.
                        if (isLoadMore) {
                            houseAdapter.loadMoreComplete();
                        }
                        if (isRefresh) {
                            mSrlHouseMain.setRefreshing(false);
                        }

                        // Both network failures show the error view with type 1, and other errors
                        // leave it hidden.
                        if (e instanceof ConnectException) {
                            eev_house_list.setVisibility(View.VISIBLE);
                            eev_house_list.setType(1);
                        }

                        if (e instanceof UnknownHostException) {
                            eev_house_list.setVisibility(View.VISIBLE);
                            eev_house_list.setType(1);
                        }

                    }
                });
    }


    /**
     * 加载房屋列表数据
     */
    public void requestHouses() {

        //租金或售价
        String priceId = "";
        // -1 means no price is chosen. The rent index is read first and the sale index second, so
        // when both are set the sale price wins; for example, zuPriceIndex 2 with showPriceIndex 0
        // sends the id of sale entry 0.
        if (fl_house_list.zuPriceIndex == -1 && fl_house_list.showPriceIndex == -1) {
            priceId = "";
        } else {
            if (fl_house_list.zuPriceIndex != -1) {
                priceId = fl_house_list.getFilterVo().getPriceZuList().get(fl_house_list.zuPriceIndex).getId();
            }
            if (fl_house_list.showPriceIndex != -1) {
                priceId = fl_house_list.getFilterVo().getPriceShouList().get(fl_house_list.showPriceIndex).getId();
            }
        }


        //区域一
        String area21Id;
        // Index 0 sends district 0's own id whatever street is chosen. Otherwise a street id is
        // sent only when area31Index is set, taken from the chosen district's nested street list
        // that handleFilterData built.
        if (fl_house_list.area21Index == 0) {
            area21Id = fl_house_list.getFilterVo().getMayaCityAreaVo().getDistrictList().get(0).getId();
        } else if (fl_house_list.area31Index == -1) {
            area21Id = "";
        } else {
            area21Id = fl_house_list.getFilterVo().getMayaCityAreaVo().getDistrictList().get(fl_house_list.area21Index).getListBeans().get(fl_house_list.area31Index).getId();
        }

        // The arguments in order are house type remarks, subway station id (line from area22Index,
        // station from area32Index), area id, broker user id, estate id, acreage id, price id,
        // road text, level remarks, page, page size and style name. Each list lookup is replaced
        // by "" when its index is -1.
        houseApi.filterHouses(fl_house_list.typeIndex == -1 ? "" : fl_house_list.getFilterVo().getHouseTypeList().get(fl_house_list.typeIndex).getRemarks(),
                fl_house_list.area32Index == -1 ? "" : fl_house_list.getFilterVo().getSubwayInfoVo().getSubwayLineList().get(fl_house_list.area22Index).getListBeans().get(fl_house_list.area32Index).getId(),
                area21Id,
                fl_house_list.brokerIndex == -1 ? "" : fl_house_list.getFilterVo().getTbUserEntityList().get(fl_house_list.brokerIndex).getUserid(),
                fl_house_list.estateIndex == -1 ? "" : fl_house_list.getFilterVo().getMayaRealEstateEntityList().get(fl_house_list.estateIndex).getId(),
                fl_house_list.acreageIndex == -1 ? "" : fl_house_list.getFilterVo().getAcreageList().get(fl_house_list.acreageIndex).getId(),
                priceId, fl_house_list.roadStr,
                fl_house_list.realestateLevelIndex == -1 ? "" : fl_house_list.getFilterVo().getRealestateLevelList().get(fl_house_list.realestateLevelIndex).getRemarks(),
                page + "", pageSize + "",
                fl_house_list.styleSelectPos == -1 ? "" : fl_house_list.getFilterVo().getHouseStyleList().get(fl_house_list.styleSelectPos).getName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(getMainActivity()) {
                    @Override
                    public void onNext(Object filterVo) {
                        // Unchecked cast, so the response is taken to be a List<HouseVo>.
                        handleHouseList((List<HouseVo>) filterVo);
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // Rolls back the increment made by loadMoreHouses, so the next load-more
                        // asks for the same page; for example, if page 3 fails, page returns to 2
                        // and the retry asks for 3 again.
                        if (isLoadMore) {
                            houseAdapter.loadMoreComplete();
                            isLoadMore = false;
                            page--;
                        }
                        if (isRefresh) {
                            mSrlHouseMain.setRefreshing(false);
                        }

                        if (e instanceof ConnectException) {
                            eev_house_list.setVisibility(View.VISIBLE);
                            eev_house_list.setType(1);
                        }

                        if (e instanceof UnknownHostException) {
                            eev_house_list.setVisibility(View.VISIBLE);
                            eev_house_list.setType(1);
                        }

                    }
                });


    }

    /**
     * 重新加载房屋列表
     */
    final void reloadHouses() {
        // Resets both modes, so handleHouseList replaces the list with page 1 and skips the
        // load-more branch. The spinner is not started here because the pull gesture has already
        // shown it.
        page = 1;
        isRefresh = true;
        isLoadMore = false;
        try {
            requestHouses();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_house_search})
    public void onClick(View view) {
        // Returns early when ClickUtil.onClick() reports false.
        if (!ClickUtil.onClick()) return;
        switch (view.getId()) {
            case R.id.iv_house_search:    //搜索按钮
                SearchActivity.start(getMainActivity());
                break;
        }
    }

    public BaseActivity getMainActivity() {
        // Throws ClassCastException if the host is not a BaseActivity, and yields null once the
        // fragment is detached.
        return (BaseActivity) getActivity();
    }

    /**
     * 加载更多房屋列表
     */
    final void loadMoreHouses() {

        // The counter moves before the request, and the error path in requestHouses moves it back.
        isLoadMore = true;
        isRefresh = false;
        page++;
        try {
            requestHouses();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs inside flatMap on the io thread, because observeOn comes after it in the chain, so
     * adding the houses is posted to the UI thread. Returning Observable.empty() on a cache hit
     * completes the stream without onNext, so handleFilterData and the cache write are skipped and
     * the cached, already nested options are used as stored.
     */
    final ObservableSource loadFilterInfo(List houseVo) throws Exception {
        getMainActivity().runOnUiThread(() -> {
            appendHouses(houseVo);
        });
        HouseFilterVo houseFilterVo = Paper.book().read("FilterDataKey", null);
        if (houseFilterVo == null) {
            //没有缓存 提取服务器
            return houseApi.getSearchInfo();
        } else {
            fl_house_list.setFilterVo(houseFilterVo);
            // 有缓存时不再发出数据
            return Observable.empty();
        }
    }

    /**
     * 处理过滤器数据
     */
    public void handleFilterData(HouseFilterVo houseFilterVo) {

        //区域一21  整理数据结构
        for (int i = 0; i < houseFilterVo.getMayaCityAreaVo().getDistrictList().size(); i++) {
            // Gives every district a non-null street list, so lookups through area21Index never
            // meet null.
            if (houseFilterVo.getMayaCityAreaVo().getDistrictList().get(i).getListBeans() == null) {
                houseFilterVo.getMayaCityAreaVo().getDistrictList().get(i).setListBeans(new ArrayList<>());
            }
        }
        //区域一31
        for (int i = 0; i < houseFilterVo.getMayaCityAreaVo().getStreetList().size(); i++) {
            // Each street joins the first district whose id equals its parentid; for example, a
            // street with parentid "5" goes under district "5". A street with no matching district
            // is left out.
            String parentId = houseFilterVo.getMayaCityAreaVo().getStreetList().get(i).getParentid();
            for (int s = 0; s < houseFilterVo.getMayaCityAreaVo().getDistrictList().size(); s++) {
                if (houseFilterVo.getMayaCityAreaVo().getDistrictList().get(s).getId().equals(parentId)) {
                    if (houseFilterVo.getMayaCityAreaVo().getDistrictList().get(s).getListBeans() == null) {
                        houseFilterVo.getMayaCityAreaVo().getDistrictList().get(s).setListBeans(new ArrayList<>());
                    }
                    houseFilterVo.getMayaCityAreaVo().getDistrictList().get(s).getListBeans().add(houseFilterVo.getMayaCityAreaVo().getStreetList().get(i));
                    break;
                }


            }
        }


        // Same steps for subway data: each line gets a list, then each station is attached to the
        // line whose id matches its parentid.
        for (int i = 0; i < houseFilterVo.getSubwayInfoVo().getSubwayLineList().size(); i++) {
            if (houseFilterVo.getSubwayInfoVo().getSubwayLineList().get(i).getListBeans() == null) {
                houseFilterVo.getSubwayInfoVo().getSubwayLineList().get(i).setListBeans(new ArrayList<>());
            }
        }
        //区域二32
        for (int i = 0; i < houseFilterVo.getSubwayInfoVo().getSubwayStationList().size(); i++) {
            String parentId = houseFilterVo.getSubwayInfoVo().getSubwayStationList().get(i).getParentid();
            for (int s = 0; s < houseFilterVo.getSubwayInfoVo().getSubwayLineList().size(); s++) {
                if (houseFilterVo.getSubwayInfoVo().getSubwayLineList().get(s).getId().equals(parentId)) {
                    if (houseFilterVo.getSubwayInfoVo().getSubwayLineList().get(s).getListBeans() == null) {
                        houseFilterVo.getSubwayInfoVo().getSubwayLineList().get(s).setListBeans(new ArrayList<>());
                    }
                    houseFilterVo.getSubwayInfoVo().getSubwayLineList().get(s).getListBeans().add(houseFilterVo.getSubwayInfoVo().getSubwayStationList().get(i));
                    break;
                }

            }
        }


        // Cached only after nesting, so next time loadFilterInfo can hand the stored object
        // straight to the filter bar.
        Paper.book().write("FilterDataKey", houseFilterVo);
        fl_house_list.setFilterVo(houseFilterVo);
    }

    /**
     * 加载完筛选后做更新
     *
     * @param houses
     */
    final void appendHouses(List<HouseVo> houses) {
        // Appends rather than replaces, which is why onRefresh clears the data first.
        houseAdapter.addData(houses);
        houseAdapter.notifyDataSetChanged();
        mSrlHouseMain.setRefreshing(false);
    }

    /**
     * 处理房屋列表数据
     */
    public void handleHouseList(List<HouseVo> houses) {
        // The error view is hidden first and shown again only when a refresh comes back empty.
        eev_house_list.setVisibility(View.GONE);
        if (isRefresh) {

            // A null or empty page 1 shows the error view with type 3.
            if (houses == null || houses.size() == 0) {
                eev_house_list.setType(3);
                eev_house_list.setVisibility(View.VISIBLE);
            }

            isRefresh = false;
            mSrlHouseMain.setRefreshing(false);
            houseAdapter.getData().clear();
            houseAdapter.setNewData(houses);
            houseAdapter.notifyDataSetChanged();

        }
        if (isLoadMore) {
            isLoadMore = false;
            // A page shorter than pageSize means there are no further pages; for example, 7 items
            // with pageSize 10 calls loadMoreEnd, while exactly 10 keeps load-more enabled.
            if (houses == null || houses.size() < pageSize) {
                houseAdapter.loadMoreEnd();
            } else {
                houseAdapter.loadMoreComplete();
            }
            houseAdapter.addData(houses);
        }


    }
}
