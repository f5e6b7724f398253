/*
 * Shows the details of one house listing and lets the user call or chat with its broker, favourite
 * it, share it, add it to a comparison or pay a deposit. The house id comes in as the "id" extra.
 * loadHouseOtherInfo fetches the detail, and requestCompareStatus stores it in houseDetails and
 * posts showHouseDetails to the UI thread. For a logged-in user it then fetches a HouseOtherInfo
 * status, which decides the compare and pay buttons, the favourite flag and the toolbar icons.
 * isFavorite, isCompared and appBarState are shared state, and updateToolbarIcons redraws from all
 * three. Comparison-delete and payment-result events on EventBus rerun the whole load.
 */
package com.pelvinia.rooshi.modules.house.housesource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.transition.Explode;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.HouseApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.entity.HouseDetailsVo;
import com.pelvinia.rooshi.entity.HouseOrderCreatedVo;
import com.pelvinia.rooshi.entity.HouseOtherInfo;
import com.pelvinia.rooshi.event.ComDeleteEvent;
import com.pelvinia.rooshi.event.ComparisonChangedEvent;
import com.pelvinia.rooshi.event.PayResultEvent;
import com.pelvinia.rooshi.global.AppGlobals;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.modules.common.activity.PayActivity;
import com.pelvinia.rooshi.modules.home.activity.ChatActivity;
import com.pelvinia.rooshi.modules.home.activity.ComparisonHousesActivity;
import com.pelvinia.rooshi.modules.home.activity.GoldStewardDetailsActivity;
import com.pelvinia.rooshi.modules.home.activity.SupportingServiceActivity;
import com.pelvinia.rooshi.modules.house.adapter.HouseAdapter;
import com.pelvinia.rooshi.modules.house.calculator.CalculatorActivity;
import com.pelvinia.rooshi.modules.house.housedetail.AppBarStateChangeListener;
import com.pelvinia.rooshi.modules.login.activity.LoginActivity;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.ImageLoader;
import com.pelvinia.rooshi.utils.IntentUtils;
import com.pelvinia.rooshi.utils.LogUtils;
import com.pelvinia.rooshi.utils.ToastUtils;
import com.pelvinia.rooshi.widget.TagsLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HouseSourceDetailActivity extends BaseActivity {

    @BindView(R.id.collapsing_toolbar_house_source_detail)
    CollapsingToolbarLayout mCollapsingToolbarHouseDetail;
    @BindView(R.id.rv_house_source_you_may_also_like)
    RecyclerView mRvYouMayAlsoLike;
    @BindView(R.id.iv_house_source_details_back)
    ImageView iv_house_details_back;
    @BindView(R.id.rl_house_source_details_back)
    RelativeLayout rl_house_source_details_back;
    @BindView(R.id.toolbar_house_source_detail)
    Toolbar mToolbarHouseDetail;
    @BindView(R.id.banner_house_source_detail_banner)
    ConvenientBanner<String> mBannerHouseDetailBanner;
    @BindView(R.id.tv_house_detail_house_name)
    TextView mTvHouseDetailHouseName;
    @BindView(R.id.tv_house_detail_house_site)
    TextView mTvHouseDetailHouseSite;
    @BindView(R.id.tv_house_detail_house_price)
    TextView mTvHouseDetailHousePrice;
    @BindView(R.id.tv_house_detail_house_area)
    TextView tv_house_detail_house_area;
    @BindView(R.id.tv_house_source_zx)
    TextView tv_house_source_zx;
    @BindView(R.id.tag_house_detail_house_tag)
    TagsLayout mTagHouseDetailHouseTag;
    @BindView(R.id.iv_house_detail_broker_head)
    CircleImageView mIvHouseDetailBrokerHead;
    @BindView(R.id.tv_house_detail_broker_name)
    TextView mTvHouseDetailBrokerName;
    @BindView(R.id.tv_house_detail_broker_info)
    TextView mTvHouseDetailBrokerInfo;
    @BindView(R.id.tv_steward_details_year)
    TextView tv_steward_details_year;
    @BindView(R.id.rv_house_detail_brokers)
    RecyclerView mRvHouseDetailBrokers;
    @BindView(R.id.btn_house_detail_calculator)
    ImageButton mBtnHouseDetailCalculator;
    @BindView(R.id.btn_house_detail_broker_phone)
    ImageButton mBtnHouseDetailBrokerPhone;
    @BindView(R.id.appb_house_source_details)
    AppBarLayout appb_house_details;
    @BindView(R.id.ll_house_source_bottom)
    LinearLayout mLlHouseSourceBottom;
    @BindView(R.id.ll_house_source_details_broker)
    LinearLayout ll_house_source_details_broker;
    /**
     * Found with findViewById in initViews rather than bound, so these stay null until init has
     * called initViews.
     */
    private TextView tvHouseId;
    private TextureMapView mapView;
    private TextView tvYear;
    private TextView tvStructure;
    private TextView tvFloor;
    private TextView tvFace;
    private TextView tvPropertyRight;
    private TextView tvStation;
    private TextView tvParkingSpace;
    private TextView tvSchool;
    private TextView tvMatching;
    private LinearLayout callLayout;
    private LinearLayout onlineLayout;
    private LinearLayout addBiLayout;
    private LinearLayout payLayout;
    private RelativeLayout inLayout;
    private TextView tvAddBi;
    /**
     * Recreated from retrofit before each request. requestCompareStatus relies on it having been
     * set by loadHouseOtherInfo before the flatMap runs.
     */
    private HouseApi houseApi;

    private HouseAdapter likeAdapter;
    private HouseBrokerAdapter brokerAdapter;
    /**
     * Local favourite state. It is set quietly from the server status, and it is toggled with a
     * network request from the menu. addFavorite and removeFavorite roll it back on failure.
     */
    private boolean isFavorite = false;
    /**
     * 0 = expanded, 1 = middle, 2 = collapsed
     */
    private int appBarState = 0;
    /**
     * True when the user has any house in the comparison list (count above zero), not only this
     * one. It picks the red-marked compare icon in updateToolbarIcons.
     */
    private boolean isCompared = false;


    /**
     * Stays null until requestCompareStatus runs. The menu, share and most branches of onClick
     * check it because they read its id, broker or coordinates.
     */
    private HouseDetailsVo houseDetails;
    private String houseId;

    /**
     * Stores the id under the "id" key that init reads back. It is also used to open a recommended
     * house, which stacks a new detail screen on top of this one.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, HouseSourceDetailActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag already holds while the base creation runs. The
        // status bar is styled just below with ImmersionBar and restyled later by
        // updateToolbarIcons.
        isSetStatusbar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_source_detail);
        // Subscribes onComDelete and onPayResult, and each of them reloads the page.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();

        Explode explode = new Explode();
        getWindow().setEnterTransition(explode);
    }

    /**
     * initViews must run before bindClickListeners, because the listeners attach to the views it
     * finds. The id must be read before loadHouseOtherInfo, which is called last so that both
     * adapters exist before showHouseDetails fills them.
     */
    @Override
    protected void init() {


        initViews();
        bindClickListeners();

        houseId = getIntent().getStringExtra("id");
        // Maps the three app bar states onto the appBarState codes and redraws the icons. For
        // example, scrolling the banner fully away gives COLLAPSED, then 2, then dark icons and a
        // dark status bar font.
        appb_house_details.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    appBarState = 0;
                } else if (state == State.COLLAPSED) {
                    appBarState = 2;
                } else {
                    appBarState = 1;
                }
                updateToolbarIcons();
            }
        });

        // updateToolbarIcons reads the menu items by position 0, 1 and 2 as favourite, compare and
        // share. The menu has to be inflated here and keep that order.
        mToolbarHouseDetail.inflateMenu(R.menu.menu_house_source_detail);

        rl_house_source_details_back.setOnClickListener(HouseSourceDetailClickBridgeFirst.create(this));

        mToolbarHouseDetail.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int i = item.getItemId();
                // Ignored until the details arrive, because the add and delete requests need the
                // house id.
                if (i == R.id.item_menu_favorite) {
                    if (houseDetails == null) {
                        return true;
                    }
                    // Flips the local flag first and then sends the add or delete request.
                    setFavorite(!isFavorite, true);
                    updateToolbarIcons();
                } else if (i == R.id.item_menu_share) {
                    share();
                } else if (i == R.id.item_menu_bi) {
                    if (!checkIsLogin()) {
                        LoginActivity.start(HouseSourceDetailActivity.this, 1);
                    } else {
                        ComparisonHousesActivity.start(HouseSourceDetailActivity.this);
                    }
                }

                return true;
            }
        });

        // Nested scrolling is turned off so the list does not drive the collapsing app bar itself.
        mRvYouMayAlsoLike.setLayoutManager(new LinearLayoutManager(this));
        mRvYouMayAlsoLike.setNestedScrollingEnabled(false);
        likeAdapter = new HouseAdapter();

        mRvYouMayAlsoLike.setAdapter(likeAdapter);

        // Brokers are shown as a single horizontal row.
        mRvHouseDetailBrokers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvHouseDetailBrokers.setNestedScrollingEnabled(false);
        brokerAdapter = new HouseBrokerAdapter();
        mRvHouseDetailBrokers.setAdapter(brokerAdapter);

        loadHouseOtherInfo();
    }

    /**
     * Despite its name, this reloads the full house detail as well as the user status.
     * getHouseDetail's result is flattened through requestCompareStatus and observed on the main
     * thread. onNext runs only when a user is logged in, because otherwise the inner source is
     * empty.
     */
    private void loadHouseOtherInfo() {
        showLoading();
        houseApi = retrofit.create(HouseApi.class);
        houseApi.getHouseDetail(houseId, "0", "1", "10")
                .flatMap(this::requestCompareStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HouseOtherInfo>(this) {
                    @Override
                    public void onNext(HouseOtherInfo houseOtherInfo) {
                        // A value of 1 means this house is already in the user's comparison. The
                        // button is greyed and its listener removed. Any other value re-enables it
                        // with a fresh click bridge and the normal background.
                        if (houseOtherInfo.getNumberCompareByUseridAndHouseid() == 1) {
                            addBiLayout.setEnabled(false);
                            addBiLayout.setOnClickListener(null);
                            addBiLayout.setBackgroundColor(getResources().getColor(R.color.color_d1d1d1));
                            tvAddBi.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            addBiLayout.setEnabled(true);
                            addBiLayout.setOnClickListener(HouseSourceDetailClickBridgeEleventh.create(HouseSourceDetailActivity.this));
                            addBiLayout.setBackground(getResources().getDrawable(R.drawable.click_e7f7f7));
                            tvAddBi.setTextColor(getResources().getColor(R.color.color_rooshi));
                        }
                        // Syncs the favourite flag with doRequest false, so the server state is
                        // copied without sending a request back.
                        if (houseOtherInfo.getNumberCollectByUseridandHouseid() == 1) {
                            setFavorite(true, false);
                        } else {
                            setFavorite(false, false);
                        }

                        if (houseOtherInfo.getNumberCompareByUserid() > 0) {//已经加入比房
                            isCompared = true;
                        } else {
                            isCompared = false;
                        }
                        updateToolbarIcons();

                        // A value of 1 means an order for this house already exists. The pay
                        // button is then disabled and greyed, and otherwise it is restored with
                        // its listener.
                        if (houseOtherInfo.getNumberOrderByUseridandHouseid() == 1) {
                            payLayout.setEnabled(false);
                            payLayout.setOnClickListener(null);
                            payLayout.setBackgroundColor(getResources().getColor(R.color.color_d1d1d1));
                        } else {
                            payLayout.setEnabled(true);
                            payLayout.setOnClickListener(HouseSourceDetailClickBridgeTwelfth.create(HouseSourceDetailActivity.this));
                            payLayout.setBackground(getResources().getDrawable(R.drawable.btn_rooshicolor_click));
                        }
                    }
                });
    }

    /**
     * Creates an order for the loaded house, then opens PayActivity with type 1, the returned
     * order number and the price. When a PayResultEvent is later posted, onPayResult reloads the
     * status so the pay button can reflect the new order.
     */
    private void payForOrder() {
        showLoading("加载中");
        houseApi = retrofit.create(HouseApi.class);
        houseApi.placeOrder(houseDetails.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HouseOrderCreatedVo>(this) {
                    @Override
                    public void onNext(HouseOrderCreatedVo houseOrderCreatedVo) {
                        PayActivity.startPayActivity(
                                HouseSourceDetailActivity.this,
                                1,
                                houseOrderCreatedVo.getOrderno(),
                                houseOrderCreatedVo.getPayprice());
                    }
                });
    }

    /**
     * Sends the add request. On success it greys the button the same way the status path does,
     * posts ComparisonChangedEvent and marks isCompared so the toolbar shows the red compare icon.
     */
    private void addToComparison() {
        houseApi = retrofit.create(HouseApi.class);
        showLoading();
        houseApi.addHouse(houseDetails.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.showToast("添加比房成功");
                        addBiLayout.setEnabled(false);
                        addBiLayout.setOnClickListener(null);
                        addBiLayout.setBackgroundColor(getResources().getColor(R.color.color_d1d1d1));
                        tvAddBi.setTextColor(getResources().getColor(R.color.white));
                        EventBus.getDefault().post(new ComparisonChangedEvent());
                        isCompared = true;
                        updateToolbarIcons();
                    }
                });
    }

    /**
     * Opens another detail screen for the tapped recommendation. The id is turned into a String
     * with + "" to fit start.
     */
    final void onMayLikeItemClick(BaseQuickAdapter adapter, View view, int position) {
        start(HouseSourceDetailActivity.this, likeAdapter.getData().get(position).getId() + "");
    }

    /**
     * Opens the tapped broker's profile, using the userid and name from the broker list.
     */
    final void onBrokerItemClick(BaseQuickAdapter adapter, View view, int position) {
        GoldStewardDetailsActivity.launch(HouseSourceDetailActivity.this,
                brokerAdapter.getData().get(position).getUserid(),
                brokerAdapter.getData().get(position).getName());
    }

    /**
     * supportingServiceView is declared further down in the class but assigned here with the
     * others.
     */
    private void initViews() {
        tvHouseId = findViewById(R.id.tv_house_source_house_id);
        mapView = findViewById(R.id.mmap);
        tvYear = findViewById(R.id.tv_house_source_year);
        tvStructure = findViewById(R.id.tv_house_source_structure);
        tvFloor = findViewById(R.id.tv_house_source_floor);
        tvFace = findViewById(R.id.tv_house_source_face);
        tvPropertyRight = findViewById(R.id.tv_house_source_property_right);
        tvStation = findViewById(R.id.tv_house_source_station);
        supportingServiceView = findViewById(R.id.view_house_source_fuwu);
        tvParkingSpace = findViewById(R.id.tv_house_source_parking_space);
        tvSchool = findViewById(R.id.tv_house_source_school);
        tvMatching = findViewById(R.id.tv_house_source_matching);
        callLayout = findViewById(R.id.ll_house_source_details_call);
        onlineLayout = findViewById(R.id.ll_house_source_details_online);
        addBiLayout = findViewById(R.id.ll_house_source_details_add_bi);
        payLayout = findViewById(R.id.ll_house_source_details_pay);
        inLayout = findViewById(R.id.rl_house_source_in);
        tvAddBi = findViewById(R.id.tv_house_source_details_add_bi);
    }

    /**
     * Gives each clickable view its own click bridge. The listeners on addBiLayout and payLayout
     * are later replaced or cleared by the status response and by addToComparison.
     */
    private void bindClickListeners() {
        callLayout.setOnClickListener(HouseSourceDetailClickBridgeFifth.create(this));
        onlineLayout.setOnClickListener(HouseSourceDetailClickBridgeSixth.create(this));
        addBiLayout.setOnClickListener(HouseSourceDetailClickBridgeSeventh.create(this));
        payLayout.setOnClickListener(HouseSourceDetailClickBridgeEighth.create(this));
        inLayout.setOnClickListener(HouseSourceDetailClickBridgeNinth.create(this));
        mBtnHouseDetailCalculator.setOnClickListener(HouseSourceDetailClickBridgeTenth.create(this));
        mBtnHouseDetailBrokerPhone.setOnClickListener(HouseSourceDetailClickBridgeSecond.create(this));
        supportingServiceView.setOnClickListener(HouseSourceDetailClickBridgeThird.create(this));
        ll_house_source_details_broker.setOnClickListener(HouseSourceDetailClickBridgeFourth.create(this));
    }

    /**
     * A click is dropped when ClickUtil.onClick returns false. Until houseDetails is loaded, only
     * back and the calculator get through, because every other branch reads houseDetails.
     */
    public void onClick(View v) {
        if (!ClickUtil.onClick()) {
            return;
        }
        if (houseDetails == null && v.getId() != R.id.rl_house_source_details_back
                && v.getId() != R.id.btn_house_detail_calculator) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_house_source_in:
                // A non-empty description is required, otherwise a toast reports it is empty. The
                // user must also be logged in, or the method returns when checkIsLoginAndJump
                // reports false. The manual screen gets the description, a title, type 2, the
                // house id and the house name.
                if (houseDetails.getRealEstateDescription() != null && !houseDetails.getRealEstateDescription().equals("")) {
                    if (!checkIsLoginAndJump()) {

                        return;
                    }
                    InstructionManualActivity.start(this, "http://ow365.cn/?i=YOUR_OW365_ID&furl=" +
                            houseDetails.getRealEstateDescription(), houseDetails.getRealEstateDescription(), "不动产说明书", 2, houseDetails.getId(), houseDetails.getName());
                } else
                    ToastUtils.showToast("不动产说明书为空");
                break;
            // With no broker, or a broker with no mobile number, a toast is shown. Otherwise
            // callPhone gets the broker's name, or "" when the name is null, and the number.
            case R.id.ll_house_source_details_call:
                if (houseDetails.getHouseBroker() == null) {
                    ToastUtils.showToast("该房源无经纪人");
                    return;
                }
                if (houseDetails.getHouseBroker().getMobile() == null || "".equals(houseDetails.getHouseBroker().getMobile())) {
                    ToastUtils.showToast("经纪人未公开联系电话");
                } else {
                    IntentUtils.callPhone(HouseSourceDetailActivity.this,
                            houseDetails.getHouseBroker().getName() == null ? "" : houseDetails.getHouseBroker().getName(),
                            houseDetails.getHouseBroker().getMobile());
                }
                break;
            // Chat needs a logged-in user and a broker with a mobile number. It opens with the
            // broker's name, their user id and the house id.
            case R.id.ll_house_source_details_online:
                if (checkIsLogin()) {
                    if (houseDetails.getHouseBroker() == null) {
                        ToastUtils.showToast("该房源无经纪人");
                        return;
                    }
                    if (houseDetails.getHouseBroker().getMobile() == null || "".equals(houseDetails.getHouseBroker().getMobile())) {
                        ToastUtils.showToast("经纪人未公开联系电话");
                    } else {
                        ChatActivity.start(this,
                                houseDetails.getHouseBroker().getName(),
                                houseDetails.getHouseBroker().getUserid(),
                                houseDetails.getId());
                    }
                } else
                    LoginActivity.start(this, 1);
                break;
            // Without login the user goes to login instead, and the comparison is not added
            // automatically afterwards.
            case R.id.ll_house_source_details_add_bi:
                if (checkIsLogin())
                    addToComparison();
                else
                    LoginActivity.start(this, 1);
                break;
            // The user must be logged in. Accounts whose type is "1" are refused with a toast
            // saying brokers cannot pay the deposit, and anyone else goes on to payForOrder.
            case R.id.ll_house_source_details_pay:
                if (!checkIsLogin()) {
                    LoginActivity.start(this, 1);
                    return;
                }
                if (checkIsLogin() && userEntity.getType().equals("1")) {
                    ToastUtils.showToast(this, "经纪人不能预付诚意金");
                    return;
                }
                payForOrder();
                break;
            // The calculator needs no house data, which is why the early guard lets this id
            // through.
            case R.id.btn_house_detail_calculator:
                CalculatorActivity.start(this);
                break;
            // Uses the same broker and number checks as the call layout, with TextUtils.isEmpty
            // covering both null and "".
            case R.id.btn_house_detail_broker_phone:
                if (houseDetails.getHouseBroker() == null) {
                    ToastUtils.showToast("该房源无经纪人");
                    return;
                }
                if (TextUtils.isEmpty(houseDetails.getHouseBroker().getMobile())) {
                    ToastUtils.showToast("经纪人未公开联系电话");
                } else {
                    IntentUtils.callPhone(HouseSourceDetailActivity.this,
                            houseDetails.getHouseBroker().getName() == null ?
                                    "" : houseDetails.getHouseBroker().getName(),
                            houseDetails.getHouseBroker().getMobile());
                }
                break;
            case R.id.rl_house_source_details_back:
                finish();
                break;
            // Both coordinate strings must be non-empty. They are parsed into a LatLng for the
            // surrounding-services screen.
            case R.id.view_house_source_fuwu:
                if (TextUtils.isEmpty(houseDetails.getLatitude()) || TextUtils.isEmpty(houseDetails.getLongitude())) {
                    ToastUtils.showToast("该房源暂无经纬度，请稍后查看！");
                } else {
                    LatLng location = new LatLng(Double.parseDouble(houseDetails.getLatitude()), Double.parseDouble(houseDetails.getLongitude()));
                    SupportingServiceActivity.start(this, new LatLng(location.latitude, location.longitude));
                }
                break;
            // Opens the broker profile only when the broker has a mobile number. It uses brokerid
            // and brokerName from houseDetails itself rather than from the broker object.
            case R.id.ll_house_source_details_broker:
                if (houseDetails.getHouseBroker() == null) {
                    ToastUtils.showToast("该房源无经纪人");
                    return;
                }
                if (TextUtils.isEmpty(houseDetails.getHouseBroker().getMobile())) {
                    ToastUtils.showToast("经纪人未公开联系电话");
                } else {
                    GoldStewardDetailsActivity.launch(HouseSourceDetailActivity.this,
                            houseDetails.getBrokerid(),
                            houseDetails.getBrokerName());
                }
                break;
        }
    }

    /**
     * Does nothing when the value is unchanged, so repeated status responses never resend a
     * request. Example: isFavorite is false and the menu calls setFavorite(true, true), so the
     * flag becomes true and addFavorite runs.
     */
    private void setFavorite(boolean isFavorite, boolean doRequest) {
        if (this.isFavorite == isFavorite) {
            return;
        }
        this.isFavorite = isFavorite;
        if (!doRequest) {
            return;
        }
        if (this.isFavorite) {
            addFavorite();
        } else {
            removeFavorite();
        }
    }

    /**
     * A null userEntity after checkIsLogin is treated as logged out: the optimistic flag is reset
     * and login is opened. On a request error the flag goes back to false and the icons are
     * redrawn before the base observer handles the error.
     */
    private void addFavorite() {
        checkIsLogin();
        if (userEntity == null) {
            isFavorite = false;
            LoginActivity.start(this, 1);
            return;
        }
        houseApi = retrofit.create(HouseApi.class);
        houseApi.addCollection(houseDetails.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.showToast("收藏成功");

                    }

                    @Override
                    public void onError(Throwable e) {
                        isFavorite = false;
                        updateToolbarIcons();
                        super.onError(e);
                    }
                });
    }

    /**
     * This mirrors addFavorite. When the delete request fails, the flag is restored to true so the
     * star matches the server again.
     */
    private void removeFavorite() {
        checkIsLogin();
        if (userEntity == null) {
            LoginActivity.start(this, 1);
            return;
        }
        houseApi = retrofit.create(HouseApi.class);
        houseApi.deleteCollection(houseDetails.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.showToast("取消收藏成功");

                    }

                    @Override
                    public void onError(Throwable e) {
                        isFavorite = true;
                        updateToolbarIcons();
                        super.onError(e);
                    }
                });
    }

    /**
     * Expanded and middle states sit over the banner and get white icons with a light status bar
     * font. The collapsed state gets dark icons and a dark font. A favourite always shows the
     * green star. Example: appBarState 2 with isCompared true gives the black red-marked compare
     * icon.
     */
    private void updateToolbarIcons() {
        MenuItem favorite = mToolbarHouseDetail.getMenu().getItem(0);
        MenuItem bi = mToolbarHouseDetail.getMenu().getItem(1);
        MenuItem share = mToolbarHouseDetail.getMenu().getItem(2);
        if (appBarState == 0 || appBarState == 1) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .init();
            favorite.setIcon(isFavorite ? getResources().getDrawable(R.drawable.ic_house_star_green) : getResources().getDrawable(R.drawable.collect_white));
            iv_house_details_back.setImageResource(R.drawable.ic_arrow_back_white_24dp);
            share.setIcon(R.drawable.share_white);
            bi.setIcon(!isCompared ? R.drawable.ic_bi_white : R.drawable.icon_bi_white_red);
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
            favorite.setIcon(isFavorite ? getResources().getDrawable(R.drawable.ic_house_star_green) : getResources().getDrawable(R.drawable.ic_house_star));
            iv_house_details_back.setImageResource(R.drawable.ic_arrow_back_black_24dp);
            share.setIcon(R.drawable.ic_house_share);
            bi.setIcon(!isCompared ? R.drawable.ic_bo_black : R.drawable.icon_bi_black_red);
        }
    }

    /**
     * Assigned in initViews. Its click opens the surrounding-services screen.
     */
    private View supportingServiceView;

    /**
     * Nothing is shared before the details load. The title is the house name, the text is the name
     * followed by the address, and the image is the first banner image or null when there are
     * none. hideFloat runs right after the share panel is shown.
     */
    private void share() {
        if (houseDetails == null) {
            return;
        }
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(houseDetails.getName());

        oks.setTitleUrl("http://share.example/public/sharepage/html/houseDetail.html?id=" + houseDetails.getId());

        oks.setText(houseDetails.getName() + houseDetails.getAddress());

        oks.setImageUrl(
                (houseDetails.getImgsArray() != null && houseDetails.getImgsArray().size() > 0) ?
                        houseDetails.getImgsArray().get(0) : null);

        oks.setUrl("http://share.example/public/sharepage/html/houseDetail.html?id=" + houseDetails.getId());

        // 启动分享GUI
        oks.show(this);
        hideFloat();
    }

    /**
     * BannerHolderCreator supplies the page holders. The indicator uses the translucent dot for
     * unselected pages and the white dot for the selected one, and tapping a page does nothing.
     */
    private void initBanner(List<String> infoList) {
        mBannerHouseDetailBanner.setPages(BannerHolderCreator.getInstance(), infoList)
                .setPageIndicator(new int[]{R.drawable.ic_circle_translucence, R.drawable.ic_circle_white})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                });
    }

    /**
     * Gives requestCompareStatus a method reference to post to the UI thread.
     */
    final void refreshDetails() {
        showHouseDetails();
    }


    /**
     * Runs inside flatMap on the io scheduler, so houseDetails is assigned off the main thread and
     * the view refresh is posted with runOnUiThread rather than done here. When no user is logged
     * in this returns an empty source, so the chain completes without delivering a
     * HouseOtherInfo; the details are still shown because refreshDetails was posted before the
     * return.
     */
    ObservableSource<? extends HouseOtherInfo> requestCompareStatus(HouseDetailsVo houseDetailsVo) throws Exception {
        houseDetails = houseDetailsVo;
        runOnUiThread(HouseSourceDetailActivity.this::refreshDetails);
        // userEntity is read only after checkIsLogin reports true, and the user id is sent as a
        // String.
        return checkIsLogin() ? houseApi.getHouseDetailBefore(houseDetails.getId(), userEntity.getUserid() + "") : Observable.<HouseOtherInfo>empty();
    }

    /**
     * A listing whose type is "出租" (for rent) hides the loan calculator. All text goes through
     * setText, so null or empty values show as "--".
     */
    private void showHouseDetails() {
        if (houseDetails.getType().equals("出租")) {
            mBtnHouseDetailCalculator.setVisibility(View.GONE);
        } else {
            mBtnHouseDetailCalculator.setVisibility(View.VISIBLE);
        }
        mToolbarHouseDetail.setTitle(houseDetails.getName());
        initBanner(houseDetails.getImgsArray());
        setText(mTvHouseDetailHouseName, houseDetails.getName());
        // The estate name is appended after " | " unless it is null, empty or the literal "null".
        // Example: address "A Road" with estate "B" shows "A Road | B".
        setText(mTvHouseDetailHouseSite, houseDetails.getAddress() +
                ((houseDetails.getEstateName() == null || "".equals(houseDetails.getEstateName()) || "null".equals(houseDetails.getEstateName())) ? "" :
                        " | " + houseDetails.getEstateName()));
        // Price and price type are joined with no separator.
        setText(mTvHouseDetailHousePrice, houseDetails.getPrice() + houseDetails.getPricetype());

        setText(tv_house_detail_house_area, houseDetails.getAcreage() + "㎡");
        // Without a broker, a default avatar is shown and the texts are set to "", which setText
        // displays as "--".
        if (houseDetails.getHouseBroker() == null) {
            mIvHouseDetailBrokerHead.setImageResource(R.drawable.icon_default_avater_with_white);
            setText(mTvHouseDetailBrokerName, "");
            setText(mTvHouseDetailBrokerInfo, "");
            setText(tv_steward_details_year, "");
        } else {
            ImageLoader.loadPlaceholderImage(this, houseDetails.getHouseBroker().getHeadportraitimg(),
                    mIvHouseDetailBrokerHead, R.drawable.icon_default_avater_with_white);
            setText(mTvHouseDetailBrokerName, houseDetails.getHouseBroker().getName());
            // Broker info may be missing, and workyear is shown only when it is a number; for
            // example "3" becomes 3.0 in the label.
            if (houseDetails.getHouseBroker().getBrokerInfoVo() == null) {
                setText(mTvHouseDetailBrokerInfo, "");
                setText(tv_steward_details_year, "");
            } else {
                setText(mTvHouseDetailBrokerInfo, houseDetails.getHouseBroker().getBrokerInfoVo().getArea()
                        + houseDetails.getHouseBroker().getBrokerInfoVo().getCompanyaddress());
                String workyear = houseDetails.getHouseBroker().getBrokerInfoVo().getWorkyear();
                try {
                    setText(tv_steward_details_year, String.format("栖木年龄%.1f岁",
                            Double.parseDouble(workyear)));
                } catch (NumberFormatException | NullPointerException e) {
                    setText(tv_steward_details_year, "");
                }
            }
        }

        mTagHouseDetailHouseTag.initHoueceDetails(houseDetails);
        // Each list is replaced only when it is non-null, and its item listener is set again on
        // every refresh.
        if (houseDetails.getBrokerEntityList() != null) {
            brokerAdapter.setNewData(houseDetails.getBrokerEntityList());
            brokerAdapter.notifyDataSetChanged();
            brokerAdapter.setOnItemClickListener(ItemClickBridgeOne.create(this));
        }
        if (houseDetails.getMayLikeHouseList() != null) {
            likeAdapter.setNewData(houseDetails.getMayLikeHouseList());
            likeAdapter.notifyDataSetChanged();
            likeAdapter.setOnItemClickListener(ItemClickBridgeTwo.create(this));
        }
        // These sections are only ever hidden here, when the manual or the broker list is empty.
        View view = findViewById(R.id.view_sou_in);
        TextView view1 = (TextView) findViewById(R.id.tv_house_tjgw);
        //判断说明书是否为空
        if (TextUtils.isEmpty(houseDetails.getRealEstateDescription())) {

            view.setVisibility(View.GONE);
            inLayout.setVisibility(View.GONE);

        }
        //判断经纪人是否为空
        if (houseDetails.getBrokerEntityList() == null || houseDetails.getBrokerEntityList().size() == 0) {

            view1.setVisibility(View.GONE);
            mRvHouseDetailBrokers.setVisibility(View.GONE);

        }


        setText(tvHouseId, houseDetails.getHouseno());
        setText(tvYear, TextUtils.isEmpty(houseDetails.getEstAge()) ? "" : houseDetails.getEstAge() + "年");
        setText(tvStructure, houseDetails.getEstFrame());
        // An empty floor becomes "--", and "楼" in floorat is replaced with "层". Example: floorat
        // "5楼" with floorup "18" gives "5层/总高18层", and with both empty it gives "--/--".
        setText(tvFloor,
                (TextUtils.isEmpty(houseDetails.getFloorat()) ? "--" : houseDetails.getFloorat().replace("楼", "层"))
                        + "/" + (TextUtils.isEmpty(houseDetails.getFloorup()) ? "--" : "总高" + houseDetails.getFloorup() + "层" + "")
        );
        setText(tvFace, houseDetails.getFace());
        setText(tvPropertyRight, houseDetails.getEstLandType());
        setText(tvParkingSpace, houseDetails.getEstPark());
        setText(tvSchool, houseDetails.getSchool());
        setText(tvMatching, houseDetails.getHousegift());
        setText(tv_house_source_zx, houseDetails.getDecoration());

        // Sets up a static map: normal type, location layer on, compass, zoom and scale controls
        // hidden, every gesture off, a following location mode with a custom marker, and zoom
        // 15.5.
        BaiduMap baiduMap = mapView.getMap();
        //普通地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        //构造定位数据
        MyLocationData locData;
        //定位图标显示的几种模式
        MyLocationConfiguration.LocationMode modebd = MyLocationConfiguration.LocationMode.FOLLOWING;
        //设置是否显示指南针
        UiSettings mUiSettings = baiduMap.getUiSettings();
        mUiSettings.setCompassEnabled(false);
        //是否显示缩放控件
        mapView.showZoomControls(false);
        //是否显示比例尺控件
        mapView.showScaleControl(false);
        //是否允许拖动
        mUiSettings.setAllGesturesEnabled(false);
        //自定义定位图标
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_location_rooshi);
        // The last two arguments are the ARGB fill and stroke colours of the accuracy circle.
        baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                modebd, true, mCurrentMarker, 0xaaffff88,
                0xaa00ff00));
        baiduMap.setMapStatus(MapStatusUpdateFactory
                .zoomTo(15.5f));
        // The location dot is drawn only when a device location exists. It sits on the house
        // coordinates when both are present, otherwise on the device position. The device accuracy
        // radius is used in both cases. With no device location, nothing is drawn even if the
        // house has coordinates.
        if (AppGlobals.location != null) {
            if (!TextUtils.isEmpty(houseDetails.getLatitude()) && !TextUtils.isEmpty(houseDetails.getLongitude())) {

                LatLng location = new LatLng(Double.parseDouble(houseDetails.getLatitude()), Double.parseDouble(houseDetails.getLongitude()));

                locData = new MyLocationData.Builder()
                        .accuracy(AppGlobals.location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(0).latitude(location.latitude)
                        .longitude(location.longitude).build();
            } else {
                locData = new MyLocationData.Builder()
                        .accuracy(AppGlobals.location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(0).latitude(AppGlobals.location.getLatitude())
                        .longitude(AppGlobals.location.getLongitude()).build();
            }
            baiduMap.setMyLocationData(locData);
        }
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

    /**
     * The map view has to receive the activity's pause and resume calls to pause and resume
     * itself.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        LogUtils.d("asdasdasdas", "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        LogUtils.d("asdasdasdas", "onResume");
    }

    /**
     * Turns the location layer off before the map view is destroyed, and both happen before
     * super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        mapView.getMap().setMyLocationEnabled(false);
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * A banner page holder. createView builds one center-cropped ImageView, and UpdateUI casts
     * each page item to a String image URL.
     */
    static class BannerImageHolder implements Holder {
        private ImageView imageView;

        private BannerImageHolder() {
        }

        @Override
        public void UpdateUI(Context context, int position, Object data) {
            loadImage(context, position, (String) data);
        }

        /**
         * Sets the default image first so a page never shows the previous image while the new one
         * loads.
         */
        public void loadImage(Context context, int position, final String item) {
            imageView.setImageResource(R.mipmap.default_500_240);
            ImageLoader.loadImage(context, item, imageView);
        }

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }
    }

    /**
     * Lets code outside this class get a holder despite the private constructor.
     */
    static BannerImageHolder createBannerHolder() {
        return new BannerImageHolder();
    }


    /**
     * A null TextView is skipped. Null or "" becomes "--", so setText(tvFace, null) shows "--".
     */
    @Override
    public void setText(TextView tv, String s) {
        if (tv != null) {
            tv.setText(s == null || "".equals(s) ? "--" : s);
        }
    }

    /**
     * Reloads everything, so the compare button is re-enabled once the status no longer reports
     * this house as compared.
     */
    @Subscribe
    public void onComDelete(ComDeleteEvent event) {
        loadHouseOtherInfo();
    }

    /**
     * Reloads after a payment so the pay button follows the new order status.
     */
    @Subscribe
    public void onPayResult(PayResultEvent event) {
        loadHouseOtherInfo();
    }
}
