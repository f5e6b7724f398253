/*
 * Shows one property above a paged, filterable list of its houses, fetched from HouseApi and shown
 * through a HouseAdapter. start() hands over the filter data, the property and a default filter
 * layout through static fields, which onCreate() checks and initList() reads. init() finds the
 * views, builds the filter bar, header and adapter, loads page one, then binds the close,
 * load-more and refresh listeners. Every load goes through loadHouses(), where the refreshing and
 * loadingMore flags tell its callbacks whether to replace or append the rows, and pageIndex tracks
 * the page asked for.
 */
package com.pelvinia.rooshi.modules.map;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.HouseApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.entity.EatateDetail;
import com.pelvinia.rooshi.entity.HouseFilterVo;
import com.pelvinia.rooshi.entity.HouseVo;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.main.MainActivity;
import com.pelvinia.rooshi.modules.home.activity.SearchActivity;
import com.pelvinia.rooshi.modules.house.adapter.HouseAdapter;
import com.pelvinia.rooshi.modules.house.housedetail.HouseDetailActivity;
import com.pelvinia.rooshi.modules.house.housesource.HouseSourceDetailActivity;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.ImageLoader;
import com.pelvinia.rooshi.widget.EmptyErrorView;
import com.pelvinia.rooshi.widget.FilterLayout;
import com.pelvinia.rooshi.widget.TagsLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class MapPropertyHouseListActivity extends BaseActivity {
    /**
     * Static, so these outlive any one page and are shared by every instance; in the shown code
     * only start() sets them, and they keep the last values given.
     */
    private static HouseFilterVo houseFilter;
    private static EatateDetail property;
    private static FilterLayout defaultFilter;

    private TextView searchText;
    private FilterLayout filterLayout;
    private RecyclerView houseList;
    private RelativeLayout closeLayout;

    private HouseAdapter houseAdapter;
    private SwipeRefreshLayout refreshLayout;
    private EmptyErrorView emptyView;
    private ImageView propertyImage;
    private TextView propertyName;
    private TagsLayout propertyTags;
    private TextView propertyAddress;

    /**
     * One-based page number sent to the server; reloadFirstPage() resets it to 1 and
     * loadMoreHouses() raises it. pageSize is also the end test: a page shorter than 10 rows stops
     * further paging.
     */
    private int pageIndex=1;
    private int pageSize=10;

    /**
     * Each flag is set before a request and cleared in its success or error callback; refreshing
     * makes the result replace the list, and loadingMore makes it append.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;

    /**
     * Must run before the activity is created: initList() reads property and defaultFilter; without
     * them the page closes. The type parameter T is never used.
     */
    public static <T> void start( MainActivity activity, HouseFilterVo filterVo,EatateDetail propertyy,FilterLayout layout) {
        houseFilter = filterVo;
        property = propertyy;
        defaultFilter = layout;
        Intent intent = new Intent(activity, MapPropertyHouseListActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.open_in, R.anim.open_out);//打开动画
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.close_in, R.anim.close_out);//关闭动画
    }

    @Override
    protected void init() {
        findViews();
        initList();
        bindListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the system recreates after the process died has lost what start() handed over.
        if (property == null || defaultFilter == null) {
            finish();
            return;
        }
        // Reached only once the static state is present, so the layout is not inflated for a page
        // that is about to close.
        setContentView(R.layout.activity_map_property_house_list);
        findViews();

    }

    private void initList() {
        // onFinsish reloads from page one each time a filter choice is finished; onLayoutFinish
        // applies the filter data from start() once the layout is ready and sets which of its five
        // sections show.
        filterLayout.setOnFilterFinish(new FilterLayout.OnFilterFinish() {
            @Override
            public void onFinsish(FilterLayout filterLayout) {
                reloadFirstPage();
            }

            @Override
            public void onLayoutFinish() {
                filterLayout.setFilterVo(houseFilter);
                filterLayout.setVisable(View.VISIBLE,View.GONE,View.VISIBLE,View.VISIBLE,View.GONE);
            }
        });
        filterLayout.setRequestCode(2003);
        filterLayout.initDefaultValue(defaultFilter);
        filterLayout.initData(MapPropertyHouseListActivity.this, null);

        houseList.setLayoutManager(new LinearLayoutManager(this));
        houseAdapter = new HouseAdapter();
        houseAdapter.bindToRecyclerView(houseList);
        houseAdapter.disableLoadMoreIfNotFullPage();
        houseAdapter.setNewData(new ArrayList<>());


        // The header row describes the property; added to the adapter, it sits above the house
        // rows and scrolls with them, and tapping it opens the property detail.
        View header = LayoutInflater.from(this).inflate(R.layout.layout_simple_property_list_itemm, null);
        propertyImage = header.findViewById(R.id.iv_simple_properlist_img);
        propertyName = header.findViewById(R.id.tv_simple_properlist_name);
        propertyTags = header.findViewById(R.id.tl_simple_properlist_tags);
        propertyAddress = header.findViewById(R.id.tv_simple_properlist_address);

        header.setOnClickListener(DetailClickListener.create(this));
        houseAdapter.addHeaderView(header);

        ImageLoader.loadImageSized(this, property.getSmallImage(),propertyImage,R.drawable.default_img);
        propertyName.setText(property.getName());
        propertyTags.initProperty(property);
        // The first count comes from the property itself, e.g. 12 houses reads "<address> |
        // 12套房源"; the first successful refresh then overwrites it with the server's figure.
        propertyAddress.setText(property.getAddress()+" | "+property.getHouseNumber()+"套房源");
        houseAdapter.setOnItemClickListener(HouseItemClickListener.create(this));

        //刷新第一页
        reloadFirstPage();
    }

    final void onDetailClick(View view) {
        // Returns without opening anything when ClickUtil.onClick() reports false.
        if (!ClickUtil.onClick()) {
            return;
        }
        HouseDetailActivity.open(this, property.getId());
    }

    private void reloadFirstPage() {
        // Starts over at page one; the refreshing flag makes the success callback clear the list
        // before adding rows and reset the header count.
        pageIndex = 1;
        refreshing = true;
        loadHouses();
    }

    private void bindListeners() {
        closeLayout.setOnClickListener(CloseClickListener.create(this));

        houseAdapter.setOnLoadMoreListener(LoadMoreListener.create(this));
        refreshLayout.setOnRefreshListener(RefreshListener.create(this));
    }

    private void loadHouses() {
        HouseApi houseApi = retrofit.create(HouseApi.class);
        String price = "";
        // An index of -1 means no choice; the price id is read from the rent or sale price list at
        // the chosen index, and with neither chosen an empty string is sent.
        if(filterLayout.zuPriceIndex==-1&&
                filterLayout.showPriceIndex==-1){
            price = "";
        }else {
            if(filterLayout.zuPriceIndex!=-1){
                price = filterLayout.getFilterVo().getPriceZuList().get(filterLayout.zuPriceIndex).getId();
            }
            // 售价条件优先于租价条件
            if(filterLayout.showPriceIndex!=-1){
                price = filterLayout.getFilterVo().getPriceShouList().get(filterLayout.showPriceIndex).getId();
            }
        }
        // Type is sent as its index number, while area is sent as the id at the chosen index of
        // the list from start(); the property id limits results to this property. The request runs
        // on the io scheduler and its callbacks on the main thread, so they may touch views.
        houseApi.filterHouses(filterLayout.typeIndex==-1?"":filterLayout.typeIndex+"", "", "", "", property.getId(),
                -1==filterLayout.acreageIndex?"":houseFilter.getAcreageList().get(filterLayout.acreageIndex).getId()+"",
                price, "", "", pageIndex+"","" + pageSize, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        // The result arrives as an Object and is cast to a list of HouseVo.
                        onHousesLoaded((List<HouseVo>) o);
                    }

                    public void onHousesLoaded(List<HouseVo> resultList) {
                        emptyView.setVisibility(View.GONE);
                        if (refreshing) {
                            if (null==resultList||resultList.size()==0){
                                emptyView.setType(3);
                                propertyAddress.setText(property.getAddress()+" | "+0 + "套房源");
                            }else {
                                // The header's total comes from the first row's getRemarks4(), not
                                // from the page size; an empty result shows 0.
                                propertyAddress.setText(property.getAddress()+" | "+resultList.get(0).getRemarks4() + "套房源");
                            }

                            //刷新
                            refreshing = false;
                            refreshLayout.setRefreshing(false);
                            // Replaces the rows: with 7 rows back and pageSize 10, 7 < 10, so
                            // loadMoreEnd() stops further page requests; with exactly 10 rows
                            // paging stays open.
                            houseAdapter.getData().clear();
                            houseAdapter.addData(resultList);
                            if (resultList.size()<pageSize){
                                houseAdapter.loadMoreEnd();
                            }
                            houseAdapter.notifyDataSetChanged();
                        }

                        // addData places and announces the new rows after the rows already shown.
                        if (loadingMore) {
                            loadingMore = false;
                            // A null or short page ends paging, e.g. 4 rows on page 3; a full page
                            // of 10 lets the adapter ask for page 4.
                            if (resultList==null||resultList.size()<pageSize) {
                                houseAdapter.loadMoreEnd();
                            } else {
                                houseAdapter.loadMoreComplete();
                            }
                            if (resultList != null) houseAdapter.addData(resultList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // On failure pageIndex is rolled back, so the next load-more asks for the
                        // failed page again.
                        if (loadingMore) {
                            loadingMore = false;
                            pageIndex--;
                            houseAdapter.loadMoreComplete();
                        }
                        if (refreshing) {
                            refreshing = false;
                            refreshLayout.setRefreshing(false);
                        }
                        // Only connection failures and unknown hosts show the error view with type
                        // 1; other errors just reset the flags and spinners.
                        if (e instanceof ConnectException) {
                            emptyView.setVisibility(View.VISIBLE);
                            emptyView.setType(1);
                        }
                        if (e instanceof UnknownHostException) {
                            emptyView.setVisibility(View.VISIBLE);
                            emptyView.setType(1);
                        }
                    }
                });
    }

    private void findViews() {
        searchText = (TextView) findViewById(R.id.tv_house_main_search);
        filterLayout = (FilterLayout) findViewById(R.id.fl_map_house);
        houseList = (RecyclerView) findViewById(R.id.rv_map_house);
        closeLayout = (RelativeLayout) findViewById(R.id.rl_map_house_close);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_map_property_house_list);
        emptyView = (EmptyErrorView) findViewById(R.id.eev_map_house_list);
        // The search text routes through onTopBarClick, like the close bar.
        searchText.setOnClickListener(SearchClickListener.create(this));
    }

    final void onTopBarClick(View view) {
        // Both the close and search listeners call this, so it dispatches on the clicked view's
        // id; other ids do nothing.
        switch (view.getId()) {
            case R.id.rl_map_house_close:
                finish();
                break;
            case R.id.tv_house_main_search:
                SearchActivity.start(this);
                break;
        }
    }

    final void onHouseItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Opens the detail of the house at position i in the adapter's data, passing its id as
        // text.
        HouseSourceDetailActivity.start(this, houseAdapter.getData().get(i).getId() + "");
    }

    final void refreshHouses() {
        reloadFirstPage();
    }

    final void loadMoreHouses() {
        // The flag must be set before loadHouses() so the callback appends; e.g. after page 1,
        // this call asks for page 2.
        loadingMore = true;
        pageIndex++;
        loadHouses();
    }
}
