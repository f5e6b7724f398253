/*
 * Shows a paged, filterable list of houses fetched with HouseApi.listMyCollectionHouses. The
 * FilterLayout holds the user's choices as indices into its filter data, and loadData turns each
 * index into a request parameter, with -1 meaning that filter is sent empty. The empty view's
 * retry and both filter callbacks restart at page 1, as does a pull gesture through onPullRefresh,
 * while the adapter's load-more callback fetches the next page. The shared flags isRefresh and
 * isLoadMore tell the single response handler whether to replace or append the list, and each flag
 * is cleared once its response or error is handled.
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
import com.gyf.barlibrary.ImmersionBar;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.HouseApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.entity.HouseFilterVo;
import com.pelvinia.rooshi.entity.HouseVo;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.modules.house.adapter.HouseAdapter;
import com.pelvinia.rooshi.modules.house.housesource.HouseSourceDetailActivity;
import com.pelvinia.rooshi.widget.EmptyErrorView;
import com.pelvinia.rooshi.widget.FilterLayout;

import io.paperdb.Paper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

public class FavoriteActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    public HouseAdapter houseAdapter;
    private EmptyErrorView emptyErrorView;


    /**
     * Pages start at 1; loadMore advances this before requesting and a failed load-more steps it
     * back, so the next scroll asks for the same page again.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Starts true so that the first response replaces the adapter's data instead of being
     * appended.
     */
    private boolean isRefresh = true;
    private boolean isLoadMore = false;
    private HouseApi apiService;

    /**
     * Bound by FavoriteActivity_ViewBinding rather than findViews; loadData reads every filter
     * index and the road text from it.
     */
    @BindView(R.id.fl_favorite_list)
    FilterLayout flFavoriteList;

    public static void start(Context context) {
        Intent starter = new Intent(context, FavoriteActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void init() {
        // findViews has to run first, because setupViews attaches listeners to the views it looks
        // up.
        findViews();
        initDefaults();
        setupViews();
    }

    private void initDefaults() {

    }

    private void setupViews() {
        refreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        houseAdapter = new HouseAdapter();
        houseAdapter.setOnItemClickListener(this::onHouseClick);
        recyclerView.setAdapter(houseAdapter);
        // Fired by the adapter when the list is scrolled to its end.
        houseAdapter.setOnLoadMoreListener(this::loadMore);
        refreshLayout.setOnRefreshListener(this::onPullRefresh);
        houseAdapter.setOnItemClickListener(this::onHouseItemClick);

        // Retry on the empty/error view reloads page 1 and shows the spinner.
        emptyErrorView.setOnRefreshClick(this::reload);

        flFavoriteList.setRequestCode(2001);
        // Both callbacks restart from page 1 with whatever filters are selected at that moment.
        flFavoriteList.setOnFilterFinish(new FilterLayout.OnFilterFinish() {
            @Override
            public void onLayoutFinish() {
                reload();
            }

            @Override
            public void onFinsish(FilterLayout filterLayout1) {
                reload();
            }
        });

        // Filter data cached in Paper under FilterDataKey, or null when nothing was stored;
        // initData receives it either way.
        HouseFilterVo vo = Paper.book().read("FilterDataKey",null);
        flFavoriteList.initData(FavoriteActivity.this,vo);
    }

    /**
     * Opens the detail screen for the tapped row, passing the house id converted to a string.
     */
    final void onHouseClick(BaseQuickAdapter quickAdapter1, View view1, int hillIndex) {
        HouseVo houseVo = (HouseVo) houseAdapter.getData()
                .get(hillIndex);
        HouseSourceDetailActivity.start(this, houseVo.getId() + "");
    }

    final void onHouseItemClick(BaseQuickAdapter quickAdapter1,
                                View view1, int hillIndex) {
        HouseVo houseVo = (HouseVo) houseAdapter.getData()
                .get(hillIndex);
        HouseSourceDetailActivity.start(this, houseVo.getId() + "");
    }

    /**
     * Unlike onPullRefresh this turns the spinner on itself, since it is not started by a pull
     * gesture.
     */
    final void reload() {
        refreshLayout.setRefreshing(true);
        pageIndex = 1;
        isRefresh = true;
        loadData();
    }

    @Override
    public void onRefresh() {

    }

    private void findViews() {

        refreshLayout = findViewById(R.id.srl_favorite_list);
        recyclerView = findViewById(R.id.rv_favorite_list);
        emptyErrorView = findViewById(R.id.eev_favorite_list);
    }

    final void onPullRefresh() {
        pageIndex = 1;
        isRefresh = true;
        loadData();
    }

    /**
     * onNext clears isLoadMore; onError clears it and also undoes the page step made here.
     */
    final void loadMore() {
        isLoadMore = true;
        pageIndex++;
        loadData();
    }


    /**
     * Builds every filter parameter from the FilterLayout indices, sends the request, and routes
     * the reply by isRefresh and isLoadMore.
     */
    public void loadData() {
        String flashPrice = "";

        // Rent and sale price share one parameter; when both indices are set the sale price wins
        // because it is checked second, e.g. zuPriceIndex 2 and showPriceIndex 1 send the id of
        // the second sale-price entry.
        if(flFavoriteList.zuPriceIndex == -1 && flFavoriteList.showPriceIndex == -1){

            flashPrice = "";
        }else{

            if(flFavoriteList.zuPriceIndex != -1){
                flashPrice = flFavoriteList.getFilterVo().getPriceZuList().get(flFavoriteList.zuPriceIndex).getId();
            }

            if(flFavoriteList.showPriceIndex != -1){
                flashPrice = flFavoriteList.getFilterVo().getPriceShouList().get(flFavoriteList.showPriceIndex).getId();
            }

        }

        String districtString = "";

        // area21Index 0 sends the first district's id whatever the sub-area; otherwise area31Index
        // -1 sends no district, and e.g. area21Index 2 with area31Index 0 sends the first
        // sub-entry of the third district.
        if(flFavoriteList.area21Index == 0){
            districtString = flFavoriteList.getFilterVo().getMayaCityAreaVo().getDistrictList().get(0).getId();
        }else if(flFavoriteList.area31Index == -1){
            districtString = "";
        }else{
            districtString = flFavoriteList.getFilterVo().getMayaCityAreaVo().getDistrictList()
                    .get(flFavoriteList.area21Index).getListBeans().get(flFavoriteList.area31Index).getId();
        }



        apiService = retrofit.create(HouseApi.class);
        // Each argument is empty when its index is -1; when area32Index is set, area22Index must
        // also be a valid subway line index, and page number and size go as strings such as "1"
        // and "10".
        apiService.listMyCollectionHouses(
                flFavoriteList.typeIndex == -1 ? "" : flFavoriteList.getFilterVo().getHouseTypeList()
                        .get(flFavoriteList.typeIndex).getRemarks(),
                flFavoriteList.area32Index == -1 ? "" : flFavoriteList.getFilterVo().getSubwayInfoVo()
                        .getSubwayLineList().get(flFavoriteList.area22Index).getListBeans().get(flFavoriteList.area32Index).getId(),
                districtString, flFavoriteList.brokerIndex == -1 ? "" :
                        flFavoriteList.getFilterVo().getTbUserEntityList().get(flFavoriteList.brokerIndex).getUserid()
                ,flFavoriteList.estateIndex == -1 ? "" :
                        flFavoriteList.getFilterVo().getMayaRealEstateEntityList().get(flFavoriteList.estateIndex).getId()
                ,flFavoriteList.acreageIndex == -1 ? "" :
                        flFavoriteList.getFilterVo().getAcreageList().get(flFavoriteList.acreageIndex).getId(),flashPrice
                ,flFavoriteList.roadStr,flFavoriteList.realestateLevelIndex == -1 ? "" :
                                flFavoriteList.getFilterVo().getRealestateLevelList().get(flFavoriteList.realestateLevelIndex).getRemarks(),
                pageIndex + "", pageSize + "",
                 flFavoriteList.styleSelectPos == -1 ? "" : flFavoriteList.getFilterVo().getHouseStyleList().get(flFavoriteList.styleSelectPos).getName()
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<HouseVo>>(this) {

                    @Override
                    public void onNext(List<HouseVo> hill) {

                        // Any successful reply hides the empty/error view and stops the spinner
                        // before the flags are checked.
                        emptyErrorView.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);


                        if (isRefresh) {
                            // An empty first page shows the empty view with type 3; the adapter
                            // still receives this list and the old rows are cleared.
                            if (hill == null || hill.size() == 0) {
                                emptyErrorView.setType(3);
                                emptyErrorView.setVisibility(View.VISIBLE);
                            }
                            isRefresh = false;
                            refreshLayout.setRefreshing(false);
                            houseAdapter.getData().clear();
                            houseAdapter.setNewData(hill);
                            houseAdapter.notifyDataSetChanged();
                        }

                        if (isLoadMore) {
                            isLoadMore = false;
                            // A short page means there is nothing further: with pageSize 10, a
                            // load-more returning 7 houses calls loadMoreEnd, while 10 calls
                            // loadMoreComplete so scrolling can fetch again.
                            if (hill == null || hill.size() < pageSize) {
                                houseAdapter.loadMoreEnd();
                            } else {
                                houseAdapter.loadMoreComplete();
                            }
                            houseAdapter.addData(hill);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver's own error handling runs before the flags are reset.
                        super.onError(e);
                        e.printStackTrace();
                        if (isLoadMore) {
                            isLoadMore = false;
                            // Steps back the page advanced in loadMore: a failure on page 3 leaves
                            // pageIndex at 2, so the next scroll requests page 3 again.
                            pageIndex--;
                            houseAdapter.loadMoreComplete();
                        }
                        if (isRefresh) {
                            isRefresh = false;
                            refreshLayout.setRefreshing(false);
                        }
                        // Only a refused connection or an unresolved host shows the error view
                        // with type 1; other errors leave it as it was.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_favorite, "");
        // Switches the status bar to dark icons and text.
        ImmersionBar.with(this).statusBarDarkFont(true).init();


    }

}
