/*
 * Shows a map centred on one location and a horizontal bar of ten service categories; picking a
 * category clears the map and searches nearby places of that kind, adding a marker for each
 * result. The location arrives through a static field set by start before launch. onCreate runs
 * initViews, initMap and initServiceBar in that order, because the service bar wires listeners
 * onto baiduMap, creates poiSearch and fires the first search for the first category. Results come
 * back to poiSearchListener, which adds markers whose extras feed the info window shown when a
 * marker is tapped.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.entity.SupportServiceBarVo;
import com.pelvinia.rooshi.global.AppGlobals;
import com.pelvinia.rooshi.modules.home.adapter.SupportServiceBarAdapter;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.ImageUtil;
import com.pelvinia.rooshi.utils.LogUtils;
import com.pelvinia.rooshi.utils.MarkerUtils;
import com.pelvinia.rooshi.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SupportingServiceActivity extends BaseActivity {

    /**
     * Static and shared by every instance: start sets it just before launching, and initMap and
     * searchPoi read it, so a launch that skips start uses whatever value was left, or null.
     */
    private static LatLng targetLocation;

    /**
     * Overlay shown while a category search is in flight and hidden once a result arrives; its
     * touch listener swallows touches meanwhile.
     */
    private View supportBarView;
    private MapView mapView;
    private BaiduMap baiduMap;
    private RelativeLayout backLayout;
    private RecyclerView serviceBarRecycler;
    private SupportServiceBarAdapter serviceBarAdapter;

    private PoiSearch poiSearch;
    /**
     * Category currently chosen; its icon marks search results and its name selects the bus-stop
     * address formatting.
     */
    private SupportServiceBarVo selectedBar;

    public static void start(Context context, LatLng latLng) {
        targetLocation = latLng;
        context.startActivity(new Intent(context, SupportingServiceActivity.class));
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_supporting_service, "配套服务");
        initViews();
        initMap();
        initServiceBar();
        setupContent();
    }

    private void setupContent() {

    }

    @Override
    protected void onDestroy() {
        // Map cleanup runs before super.onDestroy(), and the POI search is released last.
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        super.onDestroy();
        poiSearch.destroy();
    }

    OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // Each place becomes a marker carrying its name under "data" and its address under
            // "address", the keys the marker click listener reads back.
            if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() != 0) {
                for (int i = 0; i < poiResult.getAllPoi().size(); i++) {
                    LogUtils.d(TAG, "结果" + i + poiResult.getAllPoi().get(i).name);
                    LatLng latLng = new LatLng(poiResult.getAllPoi().get(i).location.latitude, poiResult.getAllPoi().get(i).location.longitude);

                    Bundle bundle = new Bundle();
                    bundle.putString("data", poiResult.getAllPoi().get(i).name);
                    bundle.putString("address", poiResult.getAllPoi().get(i).address);
                    MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                            .extraInfo(bundle)
                            .icon(MarkerUtils.createImageMarker(SupportingServiceActivity.this, selectedBar.getIconMark()));
                    baiduMap.addOverlay(markerOptions);
                }
            } else {
                ToastUtils.show("搜索无结果");
                LogUtils.d(TAG, "搜索无结果");
            }
            // The overlay is hidden whether or not anything was found.
            supportBarView.setVisibility(View.GONE);
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            LogUtils.d(TAG, poiDetailResult.getAddress() + "------------" + poiDetailResult.name);
        }
    };

    /**
     * Searches for the name of the category at index within 2000 m of targetLocation, nearest
     * first, asking for the given page at 50 places per page.
     */
    private void searchPoi(int index, int page, int pageSize) {
        LogUtils.d(TAG, "要搜索的关键字" + serviceBarAdapter.getData().get(index).getName());
        poiSearch.searchNearby(new PoiNearbySearchOption().keyword(serviceBarAdapter.getData().get(index).getName())
                .sortType(PoiSortType.distance_from_near_to_far).location(targetLocation).radius(2000).pageNum(page).pageCapacity(50));
    }

    private void showPoiInfoWindow(String name, String address, LatLng latLng) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View infoView = inflater.inflate(R.layout.layout_map_tip, null, false);
        TextView tv = (TextView) infoView.findViewById(R.id.textView);
        tv.setText(name);
        String str = "";
        // Only for the bus category, the address is split on ';' and rejoined with a line break
        // before entries 0, 6, 12 and so on, so "a;b;c" becomes a line break followed by "a;b;c;",
        // appended after the name.
        if (selectedBar.getName().equals("公交")) {
            String addArr[] = address.split(";");
            for (int i = 0; i < addArr.length; i++) {
                if (i % 6 == 0) {
                    str += "\n";
                }
                str += addArr[i] + ";";
            }
            tv.append(str);
        }
        // The window sits 25 dp above the marker point, the offset given as a negative pixel
        // value.
        InfoWindow mInfoWindow = new InfoWindow(infoView, latLng, ImageUtil.dpToPx(this, 25.0F) * -1);
        baiduMap.showInfoWindow(mInfoWindow);
    }

    private void initServiceBar() {
        // Returning true consumes every touch on the overlay, so touches on it go no further while
        // a search runs.
        supportBarView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        serviceBarRecycler.setLayoutManager(layoutManager);
        // Ten categories, each with a name and three drawables; only the first starts checked,
        // matching the initial search below.
        List<SupportServiceBarVo> services = new ArrayList<>();
        services.add(new SupportServiceBarVo("地铁站", R.drawable.ditie, R.drawable.ditie1, R.drawable.ditie0, true));
        services.add(new SupportServiceBarVo("公交", R.drawable.gongjiao, R.drawable.gongjiao1, R.drawable.gongjiao0, false));
        services.add(new SupportServiceBarVo("停车场", R.drawable.p, R.drawable.p1, R.drawable.p0, false));
        services.add(new SupportServiceBarVo("餐饮", R.drawable.canyin, R.drawable.canyin1, R.drawable.canyin0, false));
        services.add(new SupportServiceBarVo("银行", R.drawable.bank, R.drawable.bank1, R.drawable.bank0, false));
        services.add(new SupportServiceBarVo("购物", R.drawable.shopping, R.drawable.shopping1, R.drawable.shopping0, false));
        services.add(new SupportServiceBarVo("酒店", R.drawable.hotel, R.drawable.hotel1, R.drawable.hotel0, false));
        services.add(new SupportServiceBarVo("健身", R.drawable.fit, R.drawable.fit1, R.drawable.fit0, false));
        services.add(new SupportServiceBarVo("咖啡", R.drawable.coffee, R.drawable.coffee1, R.drawable.coffee0, false));
        services.add(new SupportServiceBarVo("茶艺", R.drawable.tea, R.drawable.tea1, R.drawable.tea0, false));
        serviceBarAdapter = new SupportServiceBarAdapter(this, services);
        serviceBarRecycler.setAdapter(serviceBarAdapter);
        serviceBarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                supportBarView.setVisibility(view.VISIBLE);
                // Check flags are rewritten so exactly the tapped entry is checked, then old
                // markers are cleared before searching page 0 for the new category.
                selectedBar = serviceBarAdapter.getData().get(position);

                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (i == position) {
                        serviceBarAdapter.getData().get(i).setCheck(true);
                    } else {
                        serviceBarAdapter.getData().get(i).setCheck(false);
                    }
                }
                serviceBarAdapter.notifyDataSetChanged();
                baiduMap.clear();
                searchPoi(position, 0, 100);
            }
        });

        // Marker taps read back the name and address stored by onGetPoiResult.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                showPoiInfoWindow(marker.getExtraInfo().getString("data"), marker.getExtraInfo().getString("address"), marker.getPosition());
                return false;
            }
        });

        // Any tap on the map or on a map POI closes the info window.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                baiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                baiduMap.hideInfoWindow();
                return false;
            }
        });

        // Selects the first category and creates poiSearch with its listener before the first
        // search, since searchPoi needs both.
        selectedBar = serviceBarAdapter.getData().get(0);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
        searchPoi(0, 0, 50);
    }

    private void initMap() {
        baiduMap = mapView.getMap();
        // The my-location marker is placed at targetLocation, not the device position, with
        // AppGlobals.location's radius as accuracy.
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(AppGlobals.location.getRadius())
                .direction(0).latitude(targetLocation.latitude)
                .longitude(targetLocation.longitude).build();
        baiduMap.setMapType(1);
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMyLocationData(locationData);
        //创建BitmapDescriptor对象
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_rooshi);
        //创建MyLocationConfiguration对象
        MyLocationConfiguration locationConfiguration = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING, true, bitmapDescriptor,
                0xAAFFFF88, 0xAA00FF00);
        // FOLLOWING mode keeps the view on the location data, drawn with the ic_location_rooshi
        // drawable.
        baiduMap.setMyLocationConfiguration(locationConfiguration);
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15.5f));
    }

    private void initViews() {
        mapView = (MapView) findViewById(R.id.bmapView);
        supportBarView = (View) findViewById(R.id.view_support_bar);
        backLayout = (RelativeLayout) findViewById(R.id.rl_support_back);
        serviceBarRecycler = (RecyclerView) findViewById(R.id.rv_support_bar);

        // The back area finishes the activity unless ClickUtil.onClick() rejects the tap.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.onClick()) {
                    return;
                }
                finish();
            }
        });
    }
}
