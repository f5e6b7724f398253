package com.pelvinia.rooshi.main.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.BrokerApi;
import com.pelvinia.rooshi.api.ConfigApi;
import com.pelvinia.rooshi.api.HouseApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.base.H5Activity;
import com.pelvinia.rooshi.base.fragment.BaseFragment;
import com.pelvinia.rooshi.entity.BannerVo;
import com.pelvinia.rooshi.entity.BrokerHomeData;
import com.pelvinia.rooshi.entity.UserEntity;
import com.pelvinia.rooshi.entity.UserHomeData;
import com.pelvinia.rooshi.event.ConversationReadEvent;
import com.pelvinia.rooshi.event.EventMessage;
import com.pelvinia.rooshi.event.MessageReadEvent;
import com.pelvinia.rooshi.event.MessageReceiveEvent;
import com.pelvinia.rooshi.global.AppGlobals;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.httprequest.RetrofitUtil;
import com.pelvinia.rooshi.modules.home.activity.EntrustedByOwnerActivity;
import com.pelvinia.rooshi.modules.home.activity.FindHouseActivity;
import com.pelvinia.rooshi.modules.home.activity.GoldStewardActivity;
import com.pelvinia.rooshi.modules.home.activity.GoldStewardDetailsActivity;
import com.pelvinia.rooshi.modules.home.activity.GrabOrderActivity;
import com.pelvinia.rooshi.modules.home.activity.MessageActivity;
import com.pelvinia.rooshi.modules.home.activity.NewsActivity;
import com.pelvinia.rooshi.modules.home.adapter.HomeListAdapter;
import com.pelvinia.rooshi.modules.home.adapter.HotNewsAdapter;
import com.pelvinia.rooshi.modules.home.adapter.RealEstateAdapter;
import com.pelvinia.rooshi.modules.home.adapter.RecommendAgentAdapter;
import com.pelvinia.rooshi.modules.home.adapter.StewardAdapter;
import com.pelvinia.rooshi.modules.house.calculator.CalculatorActivity;
import com.pelvinia.rooshi.modules.house.housedetail.HouseDetailActivity;
import com.pelvinia.rooshi.utils.ImageLoader;
import com.pelvinia.rooshi.widget.BadgeView;
import com.sunfusheng.marqueeview.MarqueeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页: banner, news, tool entries and recommended estates and brokers. Users get
 * house/homePage, brokers (user type "1") broker/homePageBroker.
 */
public class HomeFragment extends BaseFragment implements PropertyCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Runs on the main thread once the loaded home data is kept.
     */
    public interface HomeDataCallback {
        void onDataReady();
    }

    private SwipeRefreshLayout refreshLayout;
    private ConvenientBanner<BannerVo> banner;
    private MarqueeView marqueeView;
    private BadgeView messageCount;
    private TextView[] hotNewsViews, brokerNewsViews;
    private View userSection, brokerSection, userTools, brokerTools;
    private RecyclerView realEstateList;
    private HotNewsAdapter hotCircleAdapter;
    private StewardAdapter stewardAdapter;
    private RealEstateAdapter realEstateAdapter;
    private RecommendAgentAdapter agentAdapter;
    private UserHomeData userData;
    private BrokerHomeData brokerData;
    private Disposable homeRequest;
    private int systemMessageCount;

    public static HomeFragment newInstance2() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_home);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        refreshLayout = getViewById(R.id.srl_home);
        refreshLayout.setOnRefreshListener(this);
        RecyclerView homeList = getViewById(R.id.rv_home);
        homeList.setLayoutManager(new LinearLayoutManager(mContext));
        HomeListAdapter homeAdapter = new HomeListAdapter(R.layout.item_home_list);
        View head = LayoutInflater.from(mContext).inflate(R.layout.layout_home_head, homeList, false);
        homeAdapter.addHeaderView(head);
        homeList.setAdapter(homeAdapter);

        banner = head.findViewById(R.id.banner_home);
        marqueeView = head.findViewById(R.id.mv_home_news);
        messageCount = head.findViewById(R.id.bv_home_message_count);
        userSection = head.findViewById(R.id.ll_home_user);
        brokerSection = head.findViewById(R.id.ll_home_broker);
        userTools = head.findViewById(R.id.ll_home_user_tools);
        brokerTools = head.findViewById(R.id.ll_home_broker_tools);
        hotNewsViews = new TextView[]{head.findViewById(R.id.tv_home_hot_news1),
                head.findViewById(R.id.tv_home_hot_news2), head.findViewById(R.id.tv_home_hot_news3)};
        brokerNewsViews = new TextView[]{head.findViewById(R.id.tv_home_broker_news1),
                head.findViewById(R.id.tv_home_broker_news2)};
        hotNewsViews[0].setOnClickListener(HotNewsOneClickListener.create(this));
        hotNewsViews[1].setOnClickListener(HotNewsTwoClickListener.create(this));
        hotNewsViews[2].setOnClickListener(HotNewsThreeClickListener.create(this));
        brokerNewsViews[0].setOnClickListener(BrokerNews1ClickListener.create(this));
        brokerNewsViews[1].setOnClickListener(BrokerNews2ClickListener.create(this));
        marqueeView.setOnItemClickListener(MarqueeItemClickListener.create(this));
        head.findViewById(R.id.tv_home_hot_bar).setOnClickListener(HotBarClickListener.create());
        head.findViewById(R.id.tv_home_agent_news_title).setOnClickListener(AgentNewsClickListener.create());
        head.findViewById(R.id.tv_home_recommend_agent_title).setOnClickListener(RecommendAgentTitleClickListener.create());
        head.findViewById(R.id.tv_home_recommend_house_title).setOnClickListener(RecommendHouseTitleClickListener.create());
        setOnClickListeners(BannerHotNewsClickListener.create(this),
                head.findViewById(R.id.rl_home_message), head.findViewById(R.id.tv_home_news_more));
        setOnClickListeners(ToolHotNewsClickListener.create(this), head.findViewById(R.id.tv_home_tool_steward),
                head.findViewById(R.id.tv_home_tool_entrust), head.findViewById(R.id.tv_home_tool_find),
                head.findViewById(R.id.tv_home_tool_calculator));
        setOnClickListeners(FunctionHotNewsClickListener.create(this), head.findViewById(R.id.tv_home_tool_grab),
                head.findViewById(R.id.tv_home_tool_news));

        hotCircleAdapter = new HotNewsAdapter(R.layout.item_home_hot_news);
        hotCircleAdapter.setOnItemClickListener(HotCircleItemClickListener.create(this));
        RecyclerView hotCircleList = head.findViewById(R.id.rv_home_hot_circle);
        hotCircleList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        hotCircleList.setAdapter(hotCircleAdapter);

        stewardAdapter = new StewardAdapter();
        stewardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserHomeData.BrokerInfoBean broker = stewardAdapter.getData().get(position);
            GoldStewardDetailsActivity.launch(mContext, String.valueOf(broker.getUserId()), broker.getBrokerName());
        });
        RecyclerView stewardList = head.findViewById(R.id.rv_home_steward);
        stewardList.setLayoutManager(new LinearLayoutManager(mContext));
        stewardList.setAdapter(stewardAdapter);

        realEstateAdapter = new RealEstateAdapter(R.layout.item_home_real_estate);
        realEstateAdapter.setOnItemClickListener(UserRealEstateItemClickListener.create(this));
        agentAdapter = new RecommendAgentAdapter(R.layout.item_home_recommend_agent);
        agentAdapter.setOnItemClickListener(BrokerRealEstateItemClickListener.create(this));
        realEstateList = head.findViewById(R.id.rv_home_real_estate);
    }

    @Override
    public void getHttpData() {
        Observable home;
        if (isBroker()) {
            home = RetrofitUtil.getInstance(mContext).create(BrokerApi.class).loadHomePage(1, 10)
                    .map(HomeDataMapperBroker.create(this));
        } else {
            String longitude = null, latitude = null;
            if (AppGlobals.location != null) {
                longitude = String.valueOf(AppGlobals.location.getLongitude());
                latitude = String.valueOf(AppGlobals.location.getLatitude());
            }
            home = RetrofitUtil.getInstance(mContext).create(HouseApi.class).getHomePage(1, 10, longitude, latitude)
                    .map(HomeDataMapperUser.create(this));
        }
        if (homeRequest != null) {
            homeRequest.dispose();
        }
        home.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(mContext) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        homeRequest = disposable;
                    }

                    @Override
                    public void onNext(Object callback) {
                        mView.post(DataReadyRunnable.create((HomeDataCallback) callback));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.setRefreshing(false);
                    }
                });
        refreshMessageCount();
    }

    @Override
    public void onRefresh() {
        getHttpData();
    }

    /**
     * Called by MainActivity once the location is known.
     */
    public void reloadHome() {
        getHttpData();
    }

    /**
     * 3: logged in, 2: logged out; either may switch between the user and the broker home.
     */
    public void onRefreshEvent(EventMessage event) {
        if (event.code == 2 || event.code == 3) {
            getHttpData();
        }
    }

    Object onUserDataLoaded(UserHomeData data) {
        userData = data;
        return RefreshUserHomeCallback.create(this);
    }

    Object onBrokerDataLoaded(BrokerHomeData data) {
        brokerData = data;
        return RefreshAgentHomeCallback.create(this);
    }

    void refreshUserHome() {
        refreshLayout.setRefreshing(false);
        showSections(false);
        setupBanner(userData.getBanner());
        List<String> titles = new ArrayList<>();
        if (userData.getNews() != null) {
            for (UserHomeData.NewsBean news : userData.getNews()) {
                titles.add(news.getTitle());
            }
        }
        if (!titles.isEmpty()) {
            marqueeView.startWithList(titles);
        }
        List<UserHomeData.HotnewsBean> hotNews = userData.getHotnews();
        for (int i = 0; i < hotNewsViews.length; i++) {
            boolean shown = hotNews != null && i < hotNews.size();
            hotNewsViews[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            if (shown) {
                hotNewsViews[i].setText(hotNews.get(i).getTitle());
            }
        }
        hotCircleAdapter.setNewData(userData.getHotCircle());
        stewardAdapter.setNewData(userData.getBrokerInfo());
        realEstateList.setLayoutManager(new GridLayoutManager(mContext, 2));
        realEstateAdapter.setNewData(new ArrayList<>());
        realEstateList.setAdapter(realEstateAdapter);
        if (userData.getRealEstate() != null) {
            mView.post(DeferredAddDataRunnable.create(this, userData.getRealEstate()));
        }
    }

    void refreshAgentHome() {
        refreshLayout.setRefreshing(false);
        showSections(true);
        setupBanner(brokerData.getBanner());
        List<BrokerHomeData.NewsBean> news = brokerData.getNews();
        for (int i = 0; i < brokerNewsViews.length; i++) {
            boolean shown = news != null && i < news.size();
            brokerNewsViews[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            if (shown) {
                brokerNewsViews[i].setText(news.get(i).getTitle());
            }
        }
        realEstateList.setLayoutManager(new LinearLayoutManager(mContext));
        agentAdapter.setNewData(new ArrayList<>());
        realEstateList.setAdapter(agentAdapter);
        if (brokerData.getRealEstate() != null) {
            mView.post(DeferredAddDataRunnable.create(this, brokerData.getRealEstate()));
        }
    }

    @Override
    public void appendProperties(List list) {
        ((BaseQuickAdapter) realEstateList.getAdapter()).addData(list);
    }

    private void showSections(boolean broker) {
        userSection.setVisibility(broker ? View.GONE : View.VISIBLE);
        userTools.setVisibility(broker ? View.GONE : View.VISIBLE);
        brokerSection.setVisibility(broker ? View.VISIBLE : View.GONE);
        brokerTools.setVisibility(broker ? View.VISIBLE : View.GONE);
    }

    private void setupBanner(List<BannerVo> banners) {
        if (banners == null || banners.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        banner.setPages(HolderCreator.create(this), banners)
                .setOnItemClickListener(position -> {
                    BannerVo vo = banners.get(position);
                    if (!TextUtils.isEmpty(vo.getJumpurl())) {
                        H5Activity.start(mContext, vo.getJumpurl(), vo.getAdvertisementtitle(), 2);
                    } else if (!TextUtils.isEmpty(vo.getContent())) {
                        H5Activity.start(mContext, vo.getContent(), vo.getAdvertisementtitle(), 1);
                    }
                });
        banner.startTurning(3000);
    }

    Holder<BannerVo> createBannerHolder() {
        return new Holder<BannerVo>() {
            private ImageView imageView;

            @Override
            public View createView(android.content.Context context) {
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return imageView;
            }

            @Override
            public void UpdateUI(android.content.Context context, int position, BannerVo data) {
                ImageLoader.loadPlaceholderImage(context, data.getAdvertisementimg(), imageView, R.mipmap.default_500_240);
            }
        };
    }

    private boolean isBroker() {
        UserEntity user = RetrofitUtil.getUserEntity(mContext);
        return user != null && "1".equals(user.getType());
    }

    private boolean isLoggedIn() {
        return ((BaseActivity) getActivity()).checkIsLogin();
    }

    private void refreshMessageCount() {
        if (!isLoggedIn()) {
            messageCount.setBadgeCount(0);
            return;
        }
        RetrofitUtil.getInstance(mContext).create(ConfigApi.class).getMessageCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Integer>(mContext) {
                    @Override
                    public void onNext(Integer count) {
                        systemMessageCount = count;
                        messageCount.setBadgeCount(count + EMClient.getInstance().chatManager().getUnreadMessageCount());
                    }
                });
    }

    @Subscribe
    public void onSysMessageRecive(MessageReceiveEvent event) {
        refreshMessageCount();
    }

    @Subscribe
    public void onMessageRead(MessageReadEvent event) {
        refreshMessageCount();
    }

    @Subscribe
    public void OnIMMessageRead(ConversationReadEvent event) {
        refreshMessageCount();
    }

    /**
     * The message entry and the news "more" link.
     */
    void onBannerHotNewsClick(View view) {
        if (view.getId() == R.id.tv_home_news_more) {
            NewsActivity.start(mContext);
        } else if (((BaseActivity) getActivity()).checkIsLoginAndJump()) {
            MessageActivity.start(mContext, systemMessageCount);
        }
    }

    /**
     * The user's tool entries.
     */
    void onToolHotNewsClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home_tool_steward:
                GoldStewardActivity.start(mContext);
                break;
            case R.id.tv_home_tool_entrust:
                if (((BaseActivity) getActivity()).checkIsLoginAndJump()) {
                    EntrustedByOwnerActivity.start(mContext);
                }
                break;
            case R.id.tv_home_tool_find:
                if (((BaseActivity) getActivity()).checkIsLoginAndJump()) {
                    FindHouseActivity.start(mContext);
                }
                break;
            case R.id.tv_home_tool_calculator:
                CalculatorActivity.start(mContext);
                break;
        }
    }

    /**
     * The broker's function entries.
     */
    void onFunctionHotNewsClick(View view) {
        if (view.getId() == R.id.tv_home_tool_grab) {
            GrabOrderActivity.start(mContext);
        } else {
            NewsActivity.start(mContext);
        }
    }

    void onHotNewsOneClick(View view) {
        openHotNews(userData.getHotnews().get(0));
    }

    void onHotNewsTwoClick(View view) {
        openHotNews(userData.getHotnews().get(1));
    }

    void onHotNewsThreeClick(View view) {
        openHotNews(userData.getHotnews().get(2));
    }

    void onHotCircleClick(BaseQuickAdapter adapter, View view, int position) {
        openHotNews(hotCircleAdapter.getData().get(position));
    }

    private void openHotNews(UserHomeData.HotnewsBean news) {
        H5Activity.start(mContext, news.getContent(), news.getTitle(), 1);
    }

    void onNewsClick(int position, TextView textView) {
        UserHomeData.NewsBean news = userData.getNews().get(position);
        H5Activity.start(mContext, news.getContent(), news.getTitle(), 1);
    }

    void onBrokerNews1Click(View view) {
        openBrokerNews(0);
    }

    void onBrokerNews2Click(View view) {
        openBrokerNews(1);
    }

    private void openBrokerNews(int index) {
        BrokerHomeData.NewsBean news = brokerData.getNews().get(index);
        H5Activity.start(mContext, news.getContent(), news.getTitle(), 1);
    }

    void onUserRealEstateClick(BaseQuickAdapter adapter, View view, int position) {
        HouseDetailActivity.open(mContext, String.valueOf(realEstateAdapter.getData().get(position).getId()));
    }

    void onBrokerRealEstateClick(BaseQuickAdapter adapter, View view, int position) {
        HouseDetailActivity.open(mContext, agentAdapter.getData().get(position).getId());
    }

    /**
     * Taps on the section titles do nothing.
     */
    static void ignoreHotBarClick(View view) {
    }

    static void ignoreAgentNewsClick(View view) {
    }

    static void ignoreRecommendAgentTitle(View view) {
    }

    static void ignoreRecommendHouseTitle(View view) {
    }
}
