/*
 * Shows the detail screen for one real-estate project, identified by the "id" intent extra. init
 * wires the toolbar menu, the back area and the list adapter, then calls loadDetail. loadDetail
 * fetches the project on an IO thread, and bindDetail, back on the main thread, fills the image
 * banner, the title and the rows that buildItems assembles. Later pages of houses from loadMore
 * are spliced into the shared row list before its trailing "show more" row, and page tracks the
 * last page requested. A scroll listener, set while rows are built, fades the toolbar in and swaps
 * its icons through scrollState and updateToolbar.
 */
package com.pelvinia.rooshi.modules.house.housedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.HouseApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.base.H5Activity;
import com.pelvinia.rooshi.entity.EatateDetail;
import com.pelvinia.rooshi.entity.HouseVo;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.modules.house.adapter.HouseEntity;
import com.pelvinia.rooshi.modules.house.bean.HouseLabel;
import com.pelvinia.rooshi.modules.house.calculator.CalculatorActivity;
import com.pelvinia.rooshi.modules.house.housedetail.adapter.HouseDetailAdapter;
import com.pelvinia.rooshi.modules.house.housedetail.model.BrokerItem;
import com.pelvinia.rooshi.modules.house.housedetail.model.CountItem;
import com.pelvinia.rooshi.modules.house.housedetail.model.HeaderItem;
import com.pelvinia.rooshi.modules.house.housedetail.model.HouseDetailInfo;
import com.pelvinia.rooshi.modules.house.housedetail.model.HouseResource;
import com.pelvinia.rooshi.modules.house.housedetail.model.ItemListHolder;
import com.pelvinia.rooshi.modules.house.housedetail.model.MultiItem;
import com.pelvinia.rooshi.modules.house.housedetail.model.NameItem;
import com.pelvinia.rooshi.modules.house.housedetail.model.PeripheralInfo;
import com.pelvinia.rooshi.modules.house.housedetail.model.TagList;
import com.pelvinia.rooshi.modules.house.housesource.HouseSourceDetailActivity;
import com.pelvinia.rooshi.modules.login.activity.LoginActivity;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.ImageLoader;
import com.pelvinia.rooshi.utils.ImageUtil;
import com.pelvinia.rooshi.utils.LogUtils;
import com.pelvinia.rooshi.utils.ToastUtils;
import com.pelvinia.rooshi.widget.sv.ObservableScrollView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HouseDetailActivity extends BaseActivity {
    @BindView(R.id.banner_house_detail_banner) ConvenientBanner<String> mBannerHouseDetailBanner;
    @BindView(R.id.toolbar_house_detail) Toolbar mToolbarHouseDetail;
    @BindView(R.id.rv_house_detail_content) RecyclerView mRvHouseDetailContent;
    @BindView(R.id.rl_house_details_back) RelativeLayout rl_house_details_back;
    @BindView(R.id.iv_house_details_back) ImageView iv_house_details_back;
    @BindView(R.id.nsv_house_details) ObservableScrollView nsv_house_details;
    @BindView(R.id.view_title_line) View view_title_line;
    @BindView(R.id.tv_house_detail_house_name)TextView tv_house_detail_house_name;
    private HouseDetailAdapter houseAdapter;
    /**
     * Row list handed to houseAdapter in init; bindMoreHouses inserts into it directly and then
     * only notifies the adapter, so the code relies on this being the list the adapter displays.
     */
    private List<MultiItem<?>> items ;
    /**
     * Project id read from the "id" extra that open sets; it is sent with both the detail request
     * and every house-list request.
     */
    private String houseId;
    /**
     * Last loaded detail, null until bindDetail runs; share returns early while it is null, and
     * item clicks on the value row read it.
     */
    private EatateDetail houseDetail;
    HouseApi houseService;
    private boolean scrolled = false;
    /**
     * updateToolbar treats states 0 and 1 alike and any other value as the scrolled look.
     */
    private int scrollState = 0;//0 初始状态 1滚动状态,2滚动之后状态
    /**
     * House-list page last requested. It starts at 1 for the detail request; loadMore advances it
     * and steps it back when a page is empty or the request fails, so the next tap asks for the
     * same page again.
     */
    private int page = 1;
    /**
     * Sent as the page size with both requests; buildItems adds the "show more" row only when the
     * first page holds exactly 10 houses, the same number as this value.
     */
    private int pageSize = 10;

    @Override
    protected void init() {
        mRvHouseDetailContent.setEnabled(false);
        //获取intent传递的楼盘id
        houseId = getIntent().getStringExtra("id");
        //设置右上角菜单
        mToolbarHouseDetail.inflateMenu(R.menu.menu_house_detail);
        // The back area routes through onClick so that it passes the same ClickUtil check as other
        // clicks.
        rl_house_details_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HouseDetailActivity.this.onClick(v);
            }
        });
        mToolbarHouseDetail.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                //点击分享
                return handleMenuItem(item);
            }
        });
        //设置内容列表
        mRvHouseDetailContent.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty; rows arrive only once the detail response is bound.
        items = new ArrayList<>();
        houseAdapter = new HouseDetailAdapter(items);
        mRvHouseDetailContent.setAdapter(houseAdapter);
        houseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                handleItemClick(adapter, view, position);
            }
        });
        houseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                handleChildClick(adapter, view, position);
            }
        });
        // 加载详情
        loadDetail();
    }

    /**
     * Starts this screen with the project id stored under the "id" extra that init reads back.
     */
    public static void open(Context context, String id){
        Intent i = new Intent(context, HouseDetailActivity.class);
        i.putExtra("id", id);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that the base activity sees it during its own creation; the
        // status bar is then styled here with ImmersionBar as transparent with dark icons.
        isSetStatusbar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_detail2);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    public void onClick(View view) {
        // When ClickUtil.onClick returns false the click is dropped and nothing else runs.
        if (!ClickUtil.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_house_details_back:
                    onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * 列表子控件的点击
     */
    final void handleChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Branches on the row's view type, not its class: type 0 rows are checked for the
        // calculator button and type 5 rows for the "show more" text.
        int itemViewType = adapter.getItemViewType(position);
        switch (itemViewType) {
            case 0:// 功能按钮
                if (view.getId() == R.id.btn_house_detail_calculator) {
                    // Without a login the calculator is not opened; LoginActivity is started with
                    // the argument 1 instead.
                    if (checkIsLogin()){
                        // 买房计算器
                        CalculatorActivity.start(HouseDetailActivity.this);
                    } else {
                        LoginActivity.start(HouseDetailActivity.this, 1);
                    }
                }
                break;
            case 5:
                // 加载更多
                if (view.getId() == R.id.tv_house_detail_show_more) {
                    // Requests the next page; bindMoreHouses then either inserts its houses or
                    // removes this row.
                    loadMore();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 列表的点击
     */
    final void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Type 2 rows open the project value page; type 4 rows are houses whose HouseResource id
        // opens the house detail screen.
        int itemViewType = adapter.getItemViewType(position);
        switch (itemViewType) {
            case 2:
                // 查看楼盘价值
                if(houseDetail.getWorth() == null) {
                    ToastUtils.show("暂无楼盘价值");
                }else {
                    H5Activity.start(HouseDetailActivity.this, houseDetail.getWorth(),houseDetail.getName(),1);
                }
                break;
            case 4:
                // The cast expects every type 4 row to wrap a HouseResource, which is what
                // buildItems and bindMoreHouses create for house rows.
                HouseSourceDetailActivity.start(view.getContext(), ((HouseResource) ((MultiItem) houseAdapter.getData().get(position)).getItem()).getId());
                break;
            default:
                break;
        }
    }

    static void onBannerItemClick(int position){
        // 点击 banner
    }

    /**
     * 初始化 顶部 banner (楼盘图片)
     * @param bannerUrls 图片地址
     */
    private void setupBanner(List<String> bannerUrls){
        // With no images, a single entry "null" is used so that the banner still has one page;
        // that string then reaches ImageLoader as the page's address.
        if (bannerUrls == null || bannerUrls.size() == 0){
            bannerUrls = new ArrayList<>();
            bannerUrls.add("null");
        }
        // Each page gets a new BannerImageHolder, which builds its own ImageView and loads the
        // string at its position.
        mBannerHouseDetailBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public BannerImageHolder createHolder() {
                        return new BannerImageHolder();
                    }
                }, bannerUrls)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.drawable.ic_circle_translucence, R.drawable.ic_circle_white})
                //设置指示器的方向，左中右
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        onBannerItemClick(position);
                    }
                });

    }
    /**
     * 处理右上角menu点击
     * @param item 右上角按钮 item
     */
    private boolean handleMenuItem(MenuItem item){
       // Returns true for every menu item, so all clicks are reported as handled even when the id
       // is not the share item.
       int  id = item.getItemId();
       if (id == R.id.item_menu_share){
            share();
        }
        return true;
    }
    /**
     * 加载详情
     */
    private void loadDetail(){
        showLoading("加载中");
        // The API proxy is created from the base class's retrofit on every call.
        houseService = retrofit.create(HouseApi.class);
        // Uses the current page and pageSize, so the house list embedded in the detail is page 1
        // at startup.
        Observable<EatateDetail> ob = houseService.getRealEstateDetail(houseId,"1", page+"", pageSize+"");
        // Network work runs on the IO scheduler and the result is delivered on the main thread,
        // where the bind methods touch views.
        ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<EatateDetail>(this){
                    @Override
                    public void onNext(EatateDetail eatateDetail) {
                        bindDetail(eatateDetail);
                    }
                });
    }

    /**
     * 加载更多房源
     */
    private void loadMore(){
        // The page number is advanced before the request; bindMoreHouses steps it back when the
        // page is empty, and a failed request steps it back too.
        page = page + 1;
        houseService = retrofit.create(HouseApi.class);
        // Fetches only the house list of the same project, at the newly advanced page.
        Observable<List<HouseVo>> ob = houseService.listEstateHouses(houseId, page +"", pageSize+"");
        ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<HouseVo>>(this){
                    @Override
                    public void onNext(List<HouseVo> houseVoList) {
                        bindMoreHouses(houseVoList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Steps back the advance so that the failed page is requested again next
                        // time, then lets BaseObserver handle the error.
                        page--;
                        super.onError(e);
                    }
                });
    }

    private void updateToolbar(){
        // Takes the first menu item as the share icon, so menu_house_detail must list share first.
        MenuItem item = mToolbarHouseDetail.getMenu().getItem(0);
        // States 0 and 1 use white icons and hide the divider line; any other state uses dark
        // icons and shows the line.
        if (scrollState == 0 || scrollState == 1){
            view_title_line.setVisibility(View.GONE);
            iv_house_details_back.setImageResource(R.drawable.ic_arrow_back_white_24dp);
            //设置图标
            item.setIcon(R.drawable.share_white);
        } else {

            view_title_line.setVisibility(View.VISIBLE);
            iv_house_details_back.setImageResource(R.drawable.ic_arrow_back_black_24dp);
            //设置图标
            item.setIcon(R.drawable.ic_house_share);
        }
    }


    private void bindDetail(EatateDetail eatateDetail){
        // Stored before the rows are built so that item clicks and share can read it later.
        houseDetail = eatateDetail;
        //设置顶部banner
        setupBanner(eatateDetail.getImgsArray());
       //构建列表数据
            houseAdapter.addData(buildItems(eatateDetail));

        // The title text is set here, but its visibility is driven only by the scroll listener,
        // which shows it past the 200dp mark.
        tv_house_detail_house_name.setText(eatateDetail.getName());
    }

    private void bindMoreHouses(List<HouseVo> houseVos){
        // A null or empty page means the end: the last row, which is the "show more" row, is
        // removed and page goes back one, e.g. from 2 to 1.
        if (houseVos == null || houseVos.size() == 0){
            //没有更多
            ToastUtils.show("没有更多了");
            //移除加载更多布局
            int lastIndex = houseAdapter.getData().size()-1;
            // Removes the row from the adapter's list by index and reports the removal at that
            // same index.
            houseAdapter.getData().remove(lastIndex);
            houseAdapter.notifyItemRemoved(lastIndex);
            page -- ;
        } else {
            // Each HouseVo becomes a HouseResource row built from the same fields that buildItems
            // uses for the first page.
            List<MultiItem<?>> houseItems = new ArrayList<>();
            for (int i = 0;i<houseVos.size();i++){
                houseItems.add(new MultiItem<>(new HouseResource(houseVos.get(i).getId() + "", houseVos.get(i).getName(),
                        houseVos.get(i).getImages(), houseVos.get(i).getAddress(), houseVos.get(i).getArea(), houseVos.get(i))));
            }
            // New houses go before the trailing "show more" row.
            items.addAll(items.size() - 1, houseItems);
            // Start of the inserted range. For example, with 12 rows the "show more" row sits at
            // 11; adding 10 houses at 11 makes 22 rows, and 22 - 1 - 10 = 11.
            houseAdapter.notifyItemRangeInserted(items.size() - 1 - houseItems.size(), houseItems.size());
        }
    }

    private void share() {
        // Sharing does nothing until the detail has loaded.
        if (houseDetail == null) {
            return;
        }
        // Shares the project name as the title, the name plus the address as the text, the first
        // banner image when there is one, and a page link that carries the project id.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 标题
        oks.setTitle(houseDetail.getName());
        // 标题链接
        oks.setTitleUrl("http://www.estate-share.example/app/public/sharepage/html/floorDetail.html?id=" + houseDetail.getId());
        // 分享文本
        oks.setText(houseDetail.getName() + houseDetail.getAddress());
        // 分享图片
        oks.setImageUrl(houseDetail.getImgsArray() == null ? null : houseDetail.getImgsArray().size() > 0 ? houseDetail.getImgsArray().get(0) : null);
        // 分享链接
        oks.setUrl("http://www.estate-share.example/app/public/sharepage/html/floorDetail.html?id=" + houseDetail.getId());
// 启动分享GUI
        oks.show(this);
        hideFloat();
    }

    /**
     * Each lifecycle override calls through to the superclass and only adds a log line.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d("asdasdasdas", "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("asdasdasdas", "onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d("asdasdasdas", "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d("asdasdasdas", "onStop");
    }

    private List<MultiItem<?>> buildItems(EatateDetail eatateDetail){
        // Local list that shadows the field; bindDetail appends it to the adapter. Rows go in
        // order: header, advisors, value, info, surroundings, houses and an optional "show more".
        List<MultiItem<?>> items = new ArrayList<>();
        // 头部
        HouseDetailInfo houseDetailInfo = new HouseDetailInfo();
        houseDetailInfo.setTitle(eatateDetail.getName());
        houseDetailInfo.setAddress(eatateDetail.getAddress());
        // A null average price becomes an empty string; area, phone and image are left empty.
        houseDetailInfo.setPrice((eatateDetail.getAveragePrice() == null) ? "" : eatateDetail.getAveragePrice());
        houseDetailInfo.setArea("");
        houseDetailInfo.setPhone("");
        houseDetailInfo.setImageUrl("");

        List<HouseEntity> facilities = new ArrayList<>();
        // A label is added only for a non-null level; the two fixed int values are passed through
        // unchanged.
        if (eatateDetail.getLevel() != null){
            facilities.add(new HouseLabel(null,eatateDetail.getLevel(),-13320571,-1968659));
        }
        houseDetailInfo.setFacilities(facilities);
        // Registered while rows are built, so the toolbar fading only starts after the first
        // detail response.
        nsv_house_details.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                LogUtils.d(TAG,"x--" + x + "  ---y---" + y + "  ---oldx---" + oldx + "   ---oldy---" + oldy);
                //背景颜色设置
                mToolbarHouseDetail.setBackgroundColor(getResources().getColor(R.color.white));

                // Within the first 200dp the title stays hidden and the background alpha rises
                // linearly from 0 to 255. For example, if 200dp is 600px, y = 300 gives 0.5 × 255
                // = 127.5, which truncates to 127. Past that point the state becomes 2 and the
                // title shows.
                if (y >= 0 && y < ImageUtil.dpToPx(HouseDetailActivity.this,200)){
                    tv_house_detail_house_name.setVisibility(View.GONE);
                    scrollState = 0;
                    mToolbarHouseDetail.getBackground().setAlpha(new Double( ((double) y * 1.0 / (double) ImageUtil.dpToPx(HouseDetailActivity.this,200)) * 255).intValue());
                } else {
                    scrollState = 2;
                    tv_house_detail_house_name.setVisibility(View.VISIBLE);
                }
                updateToolbar();
            }
        });
        items.add(new MultiItem(houseDetailInfo));

        //推荐顾问
        if (eatateDetail.getBrokerEntityList() != null && eatateDetail.getBrokerEntityList().size() != 0){
            // The advisor heading and the advisor row are added only when the broker list is
            // non-empty.
            items.add(new MultiItem(new NameItem("推荐顾问")));
            List<BrokerItem> brokerItemList = new ArrayList<>();
            for (int i = 0;i < eatateDetail.getBrokerEntityList().size(); i ++){
                BrokerItem brokerItem = new BrokerItem(eatateDetail.getBrokerEntityList().get(i).getUserid(), eatateDetail.getBrokerEntityList().get(i).getName(), eatateDetail.getBrokerEntityList().get(i).getHeadportraitimg());
                brokerItemList.add(brokerItem);
            }
            // All advisors share a single row through ItemListHolder.
            items.add(new MultiItem(new ItemListHolder(brokerItemList)));
        }
        //楼盘价值
        items.add(new MultiItem(new HeaderItem("楼盘价值")));
        //楼盘信息
        items.add(new MultiItem(new NameItem("楼盘信息")));
        TagList tagList = new TagList();
        tagList.setTags(new ArrayList<String>());
        // Each property becomes one "name: value" tag; the loop calls size() on the property list,
        // so the list must be present.
        for (int i = 0;i< eatateDetail.getMayaEstatePropertyEntityList().size(); i ++){
            tagList.getTags().add(eatateDetail.getMayaEstatePropertyEntityList().get(i).getPropertyname() + ": " + eatateDetail.getMayaEstatePropertyEntityList().get(i).getPropertyvalue());
        }
        items.add(new MultiItem(tagList));
        //周边配套
        items.add(new MultiItem(new NameItem("周边配套")));
        // The address and the coordinates feed the surroundings row.
        items.add(new MultiItem<>(new PeripheralInfo(eatateDetail.getAddress(), eatateDetail.getLongitude(), eatateDetail.getLatitude())));
        //房源列表
        items.add(new MultiItem<>(new NameItem("房源列表")));
        // First page of houses, taken from the detail response itself; the loop needs a non-null
        // house list.
        for (int i = 0;i<eatateDetail.getHouseList().size();i++){
            items.add(new MultiItem<>(new HouseResource(eatateDetail.getHouseList().get(i).getId() + "", eatateDetail.getHouseList().get(i).getName(),
                    eatateDetail.getHouseList().get(i).getImages(), eatateDetail.getHouseList().get(i).getAddress(), eatateDetail.getHouseList().get(i).getArea(), eatateDetail.getHouseList().get(i))));
        }

        //"加载更多"尾巴
        if (eatateDetail.getHouseList().size() == 10){
            // A full first page of 10 adds the CountItem row, which bindMoreHouses keeps last;
            // with 9 houses no such row is added.
            items.add(new MultiItem<>(new CountItem(eatateDetail.getHouseList().size())));
        }
        return items;
    }

    /**
     * Banner page holder: createView builds a centre-cropped ImageView and UpdateUI loads the
     * page's string into it, so createView must run first.
     */
    static class BannerImageHolder implements Holder{
        private ImageView imageView;

        private BannerImageHolder() {}

        @Override
        public void UpdateUI(Context context, int position, Object data) {
            loadImage(context,position, (String) data);
        }

        /**
         * Passes the string to ImageLoader; position is not used.
         */
        public void loadImage(Context context, int position,String data){
            ImageLoader.loadImage(context,(String) data,imageView);
        }

        @Override
        public View createView(Context context) {
            //用代码创建图片控件
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }
    }

}
