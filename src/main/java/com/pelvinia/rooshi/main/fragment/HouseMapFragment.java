/*
 * Shows a map of districts and properties and lets the user pick a property to see its detail
 * card, open its page or open a house list. initMap sets the map up on its first call, and then
 * loadProperties fetches the district list, draws district markers, and fetches the properties of
 * the selected house type. The zoom listener switches between district markers below zoom 13 and
 * property markers at 13 and above, and tracks the current mode in displayMode. Marker clicks and
 * filter searches both work on the shared mapQuList and propertyList through the index stored in
 * each marker. Filter options are fetched only when no copy is cached with Paper under
 * "FilterDataKey"; the fetched options are arranged into district/street and line/station trees
 * and then cached.
 */
package com.pelvinia.rooshi.main.fragment;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.gyf.barlibrary.ImmersionBar;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.HouseApi;
import com.pelvinia.rooshi.base.fragment.BaseFragment;
import com.pelvinia.rooshi.event.LocationChangeEvent;
import com.pelvinia.rooshi.dialog.LoadingDialog;
import com.pelvinia.rooshi.entity.EatateDetail;
import com.pelvinia.rooshi.entity.HouseFilterVo;
import com.pelvinia.rooshi.entity.MapQuVo;
import com.pelvinia.rooshi.entity.SimplePropertyVo;
import com.pelvinia.rooshi.global.AppGlobals;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.main.MainActivity;
import com.pelvinia.rooshi.modules.home.activity.SearchActivity;
import com.pelvinia.rooshi.modules.house.housedetail.HouseDetailActivity;
import com.pelvinia.rooshi.modules.map.MapPropertyHouseListActivity;
import com.pelvinia.rooshi.utils.ImageLoader;
import com.pelvinia.rooshi.utils.LogUtils;
import com.pelvinia.rooshi.utils.MarkerUtils;
import com.pelvinia.rooshi.utils.ToastUtils;
import com.pelvinia.rooshi.widget.FilterLayout;
import com.pelvinia.rooshi.widget.TagsLayout;

import io.paperdb.Paper;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Each marker carries a Bundle with "type" (1 for a district, 2 for a property) and "data" (its
 * index, as a decimal string, into mapQuList or propertyList). Every click handler parses that
 * index back, so a list must not be reordered while its markers are on the map.
 */
public class HouseMapFragment extends BaseFragment {
    MapView mapView;
    FilterLayout filterLayout;

    /**
     * Recreated from the activity's retrofit before each request, so the field only holds the most
     * recently created client.
     */
    HouseApi houseApi;


    /**
     * Built again on every drawAreaMarkers call, so it only ever holds the markers of the latest
     * district draw.
     */
    private ArrayList<OverlayOptions> areaOverlays;
    /**
     * Cache of property markers. drawPropertyMarkers re-adds it as it is when it is non-empty, and
     * rebuilds it from propertyList when it is empty. searchProperties clears it so that the next
     * draw reflects the new results.
     */
    private ArrayList<OverlayOptions> propertyOverlays;

    /**
     * Assigned by loadProperties and refilled in place by searchProperties. The "data" index in
     * each property marker points into this list, so its order defines what a marker refers to.
     */
    private List<SimplePropertyVo> propertyList;
    /**
     * Set only when a property detail arrives; the list card passes it on, and it stays null until
     * the first detail has loaded.
     */
    private EatateDetail selectedDetail;

    public static HouseMapFragment newInstance3() {
        return new HouseMapFragment();
    }

    private FloatingActionButton locationFab;
    private TextView searchText;

    /**
     * Takes an index into propertyList, fetches that property's detail on an IO thread and fills
     * the cards on the main thread. onMarkerClick hides the cards before calling this, so they
     * reappear only when the new response arrives and never show stale content for the new marker.
     */
    private void loadPropertyDetail(int index) {
        getMainActivity().showLoading();
        houseApi = getMainActivity().retrofit.create(HouseApi.class);
        houseApi.getRealEstateDetail(propertyList.get(index).getId(), "1", "1", "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<EatateDetail>(getMainActivity()) {
                    @Override
                    public void onNext(EatateDetail eatateDetail) {
                        showDetail(eatateDetail);
                    }

                    // Makes both cards visible together, so the list card is only reachable after
                    // some property detail has been shown.
                    public void showDetail(EatateDetail eatateDetail) {
                        propertyCard.setVisibility(View.VISIBLE);
                        listCard.setVisibility(View.VISIBLE);
                        ImageLoader.loadPlaceholderImage(getContext(), eatateDetail.getSmallImage(), propertyImage, R.drawable.default_img);
                        propertyTitle.setText(eatateDetail.getName());
                        propertyAddress.setText(eatateDetail.getAddress());
                        tagsLayout.initProperty(eatateDetail);
                        // Stored last so that the list card hands MapPropertyHouseListActivity the
                        // same detail the card is displaying.
                        selectedDetail = eatateDetail;
                    }
                });
    }


    /**
     * Single dispatcher for the four click listeners wired in initView; it branches on the clicked
     * view's id.
     */
    void handleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_house_main_search:
                SearchActivity.start(getMainActivity());
                break;
            case R.id.fab_to_mine_location:
                // Like updateMyLocation, this does nothing until AppGlobals.location is set.
                if (AppGlobals.location == null) break;
                // Pans without changing the zoom, so the marker mode stays as it is.
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(AppGlobals.location.getLatitude(), AppGlobals.location.getLongitude())));
                break;
            case R.id.cv_to_house_list:
                // The cached filter data is read again from Paper at click time and is null if
                // nothing has been cached yet; selectedDetail can also be null.
                MapPropertyHouseListActivity.start(getMainActivity(),
                        Paper.book().read("FilterDataKey", null),
                        selectedDetail,
                        filterLayout
                );
                break;
            case R.id.cv_map_property:
                // The property card is only shown after a property marker click, so selectedMarker
                // is set here and its "data" index resolves into propertyList.
                HouseDetailActivity.open(getMainActivity(), propertyList.get(Integer.parseInt(selectedMarker.getExtraInfo().getString("data"))).getId());
                break;
        }
    }

    private void initListeners() {
    }

    private void initData() {
    }


    /**
     * Gates the call to initMap in changeLocation.
     */
    private boolean listenLocation = true;
    /**
     * Makes initMap run its one-time map and sensor setup on the first call only; later calls just
     * refresh the location.
     */
    private boolean firstInit = true;
    /**
     * Starts at MAP_DISPLAY_MODE_UNKNOWN (-1), so the first map status change always draws
     * something. After that it holds 1 for districts or 2 for properties, and it stops redraws
     * while the zoom stays on the same side of the threshold.
     */
    private int displayMode = -1;
    /**
     * Records whether the last updateMyLocation call had location data; onHiddenChanged retries
     * only when this is false.
     */
    private boolean locationReady = false;
    /**
     * Created by searchProperties before it redraws; the rebuild branch of drawPropertyMarkers
     * dismisses it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Callers clear the map first. When the cache is non-empty it is added back in one call.
     * Otherwise each property with both coordinates is turned into a green marker labelled
     * "name(houseNumber)" and tagged with its propertyList index.
     */
    private void drawPropertyMarkers(LatLng p1, LatLng p2) {
        LogUtils.d(TAG, "初始化楼盘描点");
        if (propertyOverlays != null && propertyOverlays.size() > 0) {
            baiduMap.addOverlays(propertyOverlays);

        } else {
            propertyOverlays = new ArrayList<>();

            // Leaves an empty cache, so the next call tries the rebuild again rather than
            // re-adding nothing.
            if (propertyList == null) {
                return;
            }

            for (int i = 0; i < propertyList.size(); i++) {
                // Properties without coordinates are skipped, but i is still the propertyList
                // position. For example, if entry 1 has no latitude, the markers carry "0" and "2"
                // and no marker carries "1".
                if (!TextUtils.isEmpty(propertyList.get(i).getLongitude()) && !TextUtils.isEmpty(propertyList.get(i).getLatitude())) {
                    LogUtils.d(TAG, "" + i);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putString("data", "" + i);

                    LatLng latLng = new LatLng(Double.parseDouble(propertyList.get(i).getLatitude()), Double.parseDouble(propertyList.get(i).getLongitude()));

                    // Converts the server's COMMON-type coordinates into the map's own coordinate
                    // system. The same conversion is repeated wherever a list coordinate becomes a
                    // map position.
                    CoordinateConverter converter = new CoordinateConverter();
                    converter.from(CoordinateConverter.CoordType.COMMON);
                    converter.coord(latLng);
                    LatLng desLatLng = converter.convert();


                    MarkerOptions markerOptions = new MarkerOptions().position(desLatLng).extraInfo(bundle)
                            .animateType(MarkerOptions.MarkerAnimateType.none)
                            .icon(MarkerUtils.createGreenMarker(getMainActivity(), propertyList.get(i).getName() + "(" + propertyList.get(i).getHouseNumber() + ")"));
                    propertyOverlays.add(markerOptions);


                    // Added one by one while building, whereas the cached branch adds the whole
                    // list at once.
                    baiduMap.addOverlay(markerOptions);
                }

            }
            // Only this rebuild branch closes the dialog that searchProperties opened.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Called on a new marker selection, on a tap on the map or a POI, and before search results
     * are redrawn.
     */
    private void hideCards() {
        propertyCard.setVisibility(View.GONE);
        listCard.setVisibility(View.GONE);
    }

    /**
     * Chains two requests: the district list (the second argument is Integer.MAX_VALUE as text),
     * then the properties of the house type currently selected in filterLayout. An exception
     * thrown inside the flatMap function, such as an empty house type list or a typeIndex of -1,
     * ends the chain in the observer's onError.
     */
    private void loadProperties() {
        houseApi = getMainActivity().retrofit.create(HouseApi.class);
        getMainActivity().showLoading("初始化");
        houseApi.listMapAreas("1", 2147483647 + "").flatMap(new Function<List<MapQuVo>, ObservableSource<List<SimplePropertyVo>>>() {
            @Override
            public ObservableSource<List<SimplePropertyVo>> apply(List<MapQuVo> mapQuVos) throws Exception {
                // The flatMap function runs on the IO thread, so the district list is stored and
                // drawn on the UI thread. The property request can therefore start before these
                // district markers appear.
                getMainActivity().runOnUiThread(() -> {
                    mapQuList = mapQuVos;
                    drawAreaMarkers();
                });
                // Reads filterLayout's state from the IO thread at the moment the district list
                // arrives.
                return houseApi.listMapPropertiesByType(filterLayout.getFilterVo().getHouseTypeList().get(filterLayout.typeIndex).getRemarks());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<SimplePropertyVo>>(getMainActivity()) {
                    @Override
                    public void onNext(List<SimplePropertyVo> simplePropertyVos) {
                        showProperties(simplePropertyVos);
                    }

                    // Only stores the list and draws nothing. Property markers appear when the
                    // zoom reaches the property threshold and drawPropertyMarkers builds them from
                    // this list.
                    public void showProperties(List<SimplePropertyVo> simplePropertyVos) {
                        propertyList = simplePropertyVos;
                    }
                });
    }

    /**
     * Builds a new district marker list every time and adds it in one call. The status listener
     * clears the map before calling this, but the call from loadProperties does not clear the map
     * first.
     */
    final void drawAreaMarkers() {
        LogUtils.d(TAG, "初始化区描点");
        areaOverlays = new ArrayList<>();

        // With no district list yet, nothing is drawn and areaOverlays stays empty until the next
        // redraw.
        if (mapQuList == null) {
            return;
        }

        for (int i = 0; i < mapQuList.size(); i++) {
            if (!TextUtils.isEmpty(mapQuList.get(i).getLongitude()) && !TextUtils.isEmpty(mapQuList.get(i).getLatitude())) {
                LogUtils.d(TAG, "" + i);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("data", "" + i);

                LatLng latLng = new LatLng(Double.parseDouble(mapQuList.get(i).getLatitude()), Double.parseDouble(mapQuList.get(i).getLongitude()));

                CoordinateConverter converter = new CoordinateConverter();
                converter.from(CoordinateConverter.CoordType.COMMON);
                converter.coord(latLng);
                LatLng desLatLng = converter.convert();


                MarkerOptions markerOptions;
                // selectedAreaMarker may belong to an earlier, cleared draw, but its bundle still
                // holds its index, so the highlight survives redraws. For example, after the
                // district at index 3 is clicked, each later draw makes marker "3" yellow and the
                // rest green.
                if (selectedAreaMarker != null && selectedAreaMarker.getExtraInfo().getString("data").equals(i + "")) {
                    markerOptions = new MarkerOptions().position(desLatLng).extraInfo(bundle)
                            .icon(MarkerUtils.createYellowMarker(getMainActivity(), mapQuList.get(i).getName()));
                } else {
                    markerOptions = new MarkerOptions().position(desLatLng).extraInfo(bundle)
                            .icon(MarkerUtils.createGreenMarker(getMainActivity(), mapQuList.get(i).getName()));
                }
                areaOverlays.add(markerOptions);
            }

        }

        baiduMap.addOverlays(areaOverlays);
    }

    /**
     * The property marker last clicked; map taps turn it green again but do not reset this field.
     */
    private Marker selectedMarker;
    /**
     * The district marker last clicked; drawAreaMarkers uses it to highlight that district on each
     * redraw.
     */
    private Marker selectedAreaMarker;

    /**
     * Branches on the marker's "type" and returns false on both paths.
     */
    boolean onMarkerClick(Marker marker) {
        if (marker.getExtraInfo().getInt("type") == 1) {
            MapQuVo mapQuVo = mapQuList.get(Integer.parseInt(marker.getExtraInfo().getString("data")));
            LatLng latLng = new LatLng(Double.parseDouble(mapQuVo.getLatitude()), Double.parseDouble(mapQuVo.getLongitude()));

            CoordinateConverter converter = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.COMMON);
            converter.coord(latLng);
            LatLng desLatLng = converter.convert();

            // Zoom 15 is above the threshold of 13, so this animation makes the status listener
            // clear the district markers and draw property markers.
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(desLatLng, DEFAULT_ZOOM_LEVEL_WHERE_SHOW_ALL_PROPERTIES);
            baiduMap.animateMapStatus(msu);
            selectedAreaMarker = marker;
            int idx = Integer.parseInt(marker.getExtraInfo().getString("data"));
            // Selects the district in filterLayout by position, which relies on mapQuList index i
            // matching the district at index i in filterLayout's own district list.
            filterLayout.manualClickArea(filterLayout.filterVo.getMayaCityAreaVo().getDistrictList().get(idx).getName());

        } else {
            // Turns the previous selection back to green first. The bounds check covers a list
            // that a search has shortened: for example, a stored index of 7 against 5 new entries
            // is skipped.
            if (selectedMarker != null) {
                int index = Integer.parseInt(selectedMarker.getExtraInfo().getString("data"));
                if (index < propertyList.size())
                    selectedMarker.setIcon(MarkerUtils.createGreenMarker(getMainActivity(), propertyList.get(index).getName() + "(" + propertyList.get(index).getHouseNumber() + ")"));
            }

            SimplePropertyVo propertyVo = propertyList.get(Integer.parseInt(marker.getExtraInfo().getString("data")));
            LatLng latLng = new LatLng(Double.parseDouble(propertyVo.getLatitude()), Double.parseDouble(propertyVo.getLongitude()));

            CoordinateConverter converter = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.COMMON);
            converter.coord(latLng);
            LatLng desLatLng = converter.convert();


            // Centres on the property but keeps the current zoom, so the map stays in property
            // mode.
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(desLatLng));
            int index = Integer.parseInt(marker.getExtraInfo().getString("data"));

            marker.setIcon(MarkerUtils.createYellowMarker(getMainActivity(), propertyList.get(index).getName() + "(" + propertyList.get(index).getHouseNumber() + ")"));
            selectedMarker = marker;
            // Hides the cards before the detail request, so the old detail is not shown while the
            // new one loads.
            hideCards();
            loadPropertyDetail(Integer.parseInt(marker.getExtraInfo().getString("data")));
        }
        return false;
    }

    /**
     * Assigned on the UI thread inside loadProperties; the "data" index in each district marker
     * points into it.
     */
    List<MapQuVo> mapQuList;
    private BaiduMap baiduMap;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor magnetometer;
    /**
     * Set true by initMap's first-run setup and set false in both onPause and onResume.
     */
    public boolean mapReady = false;

    /**
     * Copies the global location fix into the map's own-location layer with direction 0 and
     * records in locationReady whether a fix existed.
     */
    private void updateMyLocation() {
        if (AppGlobals.location != null) {
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(AppGlobals.location.getRadius())
                    .direction(0).latitude(AppGlobals.location.getLatitude())
                    .longitude(AppGlobals.location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            locationReady = true;
        } else {
            LogUtils.d(TAG, "定位数据为空");
            locationReady = false;
        }

    }

    /**
     * Registered for the accelerometer and the magnetometer in initMap's first run and
     * unregistered in onPause.
     */
    final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };

    /**
     * Called when filterLayout reports its layout is finished. A cached HouseFilterVo is applied
     * straight away; otherwise the options are fetched, arranged into trees, cached and then
     * applied. Once the write succeeds, later runs take the cache branch.
     */
    private void loadFilterData() {
        HouseFilterVo filterVo = Paper.book().read("FilterDataKey", null);
        if (filterVo != null) {
            filterLayout.setFilterVo(filterVo);
            // The cached and the fetched branches pass different setVisable arguments and call
            // setFilterVo in a different order.
            filterLayout.setVisable(0, 0, 0, 0, 0);
        } else {
            getMainActivity().showLoading();
            houseApi = getMainActivity().retrofit.create(HouseApi.class);
            houseApi.getSearchInfo().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<HouseFilterVo>(getMainActivity()) {
                        @Override
                        public void onNext(HouseFilterVo houseFilterVo) {
                            applyFilterData(houseFilterVo);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        // First gives every district and subway line a non-null child list, so
                        // later code such as searchProperties can call getListBeans() without a
                        // null check. Then each street or station is appended to the first parent
                        // whose id equals its parentid. A child whose parentid matches no parent
                        // is not attached anywhere.
                        public void applyFilterData(HouseFilterVo filterVo1) {
                            for (int i = 0; i < filterVo1.getMayaCityAreaVo().getDistrictList().size(); i++) {
                                if (filterVo1.getMayaCityAreaVo().getDistrictList().get(i).getListBeans() == null) {
                                    filterVo1.getMayaCityAreaVo().getDistrictList().get(i).setListBeans(new ArrayList<>());
                                }
                            }
                            for (int i = 0; i < filterVo1.getMayaCityAreaVo().getStreetList().size(); i++) {
                                String parentId = filterVo1.getMayaCityAreaVo().getStreetList().get(i).getParentid();
                                for (int idx = 0; idx < filterVo1.getMayaCityAreaVo().getDistrictList().size(); idx++) {
                                    if (filterVo1.getMayaCityAreaVo().getDistrictList().get(idx).getId().equals(parentId)) {
                                        if (filterVo1.getMayaCityAreaVo().getDistrictList().get(idx).getListBeans() == null) {
                                            filterVo1.getMayaCityAreaVo().getDistrictList().get(idx).setListBeans(new ArrayList<>());
                                        }
                                        // Example: a street with parentid "12" joins the child
                                        // list of the district whose id is "12"; the break stops
                                        // the search at the first match.
                                        filterVo1.getMayaCityAreaVo().getDistrictList().get(idx).getListBeans().add(filterVo1.getMayaCityAreaVo().getStreetList().get(i));
                                        break;
                                    }
                                }
                            }



                            for (int i = 0; i < filterVo1.getSubwayInfoVo().getSubwayLineList().size(); i++) {
                                if (filterVo1.getSubwayInfoVo().getSubwayLineList().get(i).getListBeans() == null) {
                                    filterVo1.getSubwayInfoVo().getSubwayLineList().get(i).setListBeans(new ArrayList<>());
                                }
                            }
                            for (int i = 0; i < filterVo1.getSubwayInfoVo().getSubwayStationList().size(); i++) {
                                String parentId = filterVo1.getSubwayInfoVo().getSubwayStationList().get(i).getParentid();
                                for (int idx = 0; idx < filterVo1.getSubwayInfoVo().getSubwayLineList().size(); idx++) {
                                    if (filterVo1.getSubwayInfoVo().getSubwayLineList().get(idx).getId().equals(parentId)) {
                                        if (filterVo1.getSubwayInfoVo().getSubwayLineList().get(idx).getListBeans() == null) {
                                            filterVo1.getSubwayInfoVo().getSubwayLineList().get(idx).setListBeans(new ArrayList<>());
                                        }
                                        // The subway lines and stations follow the same
                                        // first-match rule as districts and streets.
                                        filterVo1.getSubwayInfoVo().getSubwayLineList().get(idx).getListBeans().add(filterVo1.getSubwayInfoVo().getSubwayStationList().get(i));
                                        break;
                                    }
                                }
                            }

                            // The arranged tree is what gets cached, so cached copies need no
                            // further processing when they are read back.
                            Paper.book().write("FilterDataKey", filterVo1);
                            filterLayout.setVisable(0, 8, 0, 0, 8);
                            filterLayout.setFilterVo(filterVo1);

                        }
                    });
        }
    }

    /**
     * Called from getHttpData and from every LocationChangeEvent. Only the first call sets up the
     * sensors, the map, the follow-mode location layer, the listeners and the initial load; every
     * call refreshes the location.
     */
    public void initMap() {
        if (firstInit) {
            sensorManager = (SensorManager) getMainActivity().getSystemService(Context.SENSOR_SERVICE);
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            sensorManager.registerListener(sensorListener, accelerometer,
                    SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(sensorListener, magnetometer,
                    SensorManager.SENSOR_DELAY_NORMAL);
            firstInit = false;

            baiduMap = mapView.getMap();

            baiduMap.setMapType(
                    baiduMap.MAP_TYPE_NORMAL);
            baiduMap.setMyLocationEnabled(
                    true);
            MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
            BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                    .fromResource(R.drawable.ic_location_rooshi);
            baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                    mCurrentMode, true, mCurrentMarker, 0xAAFFFF88,
                    0xAA00FF00));

            mapReady = true;
            // Starts the district and property loads only after the map object and the location
            // layer exist, because the district draw uses baiduMap.
            loadProperties();

            // A tap on the map or on a POI turns the selected property marker green again and
            // hides both cards. The same bounds check protects against a list that a search has
            // shortened.
            baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    LogUtils.d(TAG, "点击了地图");
                    if (selectedMarker != null) {
                        int index = Integer.parseInt(selectedMarker.getExtraInfo().getString("data"));
                        if (index < propertyList.size())
                            selectedMarker.setIcon(MarkerUtils.createGreenMarker(getMainActivity(), propertyList.get(index).getName() + "(" + propertyList.get(index).getHouseNumber() + ")"));
                        hideCards();
                    }
                }

                @Override
                public boolean onMapPoiClick(MapPoi mapPoi) {
                    LogUtils.d(TAG, "点击了地图的POI" + mapPoi.getName());
                    if (selectedMarker != null) {
                        int index = Integer.parseInt(selectedMarker.getExtraInfo().getString("data"));
                        if (index < propertyList.size())
                            selectedMarker.setIcon(MarkerUtils.createGreenMarker(getMainActivity(), propertyList.get(index).getName() + "(" + propertyList.get(index).getHouseNumber() + ")"));
                        hideCards();
                    }
                    return false;
                }
            });
            // Every marker tap is routed to onMarkerClick.
            baiduMap.setOnMarkerClickListener(m -> onMarkerClick(m));

            baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus) {
                    LogUtils.d(TAG, "1");
                }

                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
                    LogUtils.d(TAG, "2");
                }

                // Called repeatedly while the map moves. It compares the zoom with 13: at 12.5 the
                // district markers are drawn, at 13 or above the property markers are drawn. The
                // displayMode check redraws only when the zoom crosses the threshold, and clearing
                // first removes the other mode's markers.
                @Override
                public void onMapStatusChange(MapStatus mapStatus) {
                    LogUtils.d(TAG, "3");
                    LatLngBounds bounds = mapStatus.bound;
                    LatLng p1 = bounds.northeast;
                    LatLng p2 = bounds.southwest;


                    if (mapStatus.zoom < ZOOM_LEVEL_UPDATE_THRESHLOD_TO_LOAD_PROPERTY) {
                        if (displayMode == MAP_DISPLAY_MODE_ALL_AREA) {
                            return;
                        }
                        LogUtils.d(TAG, "显示所有区" + mapStatus.zoom);
                        displayMode = MAP_DISPLAY_MODE_ALL_AREA;
                        baiduMap.clear();
                        drawAreaMarkers();
                    } else {
                        if (displayMode == MAP_DISPLAY_MODE_ALL_PROPERTY) {
                            return;
                        }
                        LogUtils.d(TAG, "显示所有的楼盘" + mapStatus.zoom);
                        displayMode = MAP_DISPLAY_MODE_ALL_PROPERTY;
                        baiduMap.clear();
                        drawPropertyMarkers(p1, p2);
                    }

                }

                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {
                    LogUtils.d(TAG, "4");
                }
            });


        }
        // Runs on every call, so each location event refreshes the own-location marker.
        updateMyLocation();
    }

    /**
     * Casts the host activity, so the fragment must be attached to a MainActivity. The network,
     * loading and marker code all go through this.
     */
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    /**
     * EventBus subscriber registered in onCreate. With the default thread mode it runs on the
     * thread that posted the event.
     */
    @Subscribe
    public void changeLocation(LocationChangeEvent event) {
        if (listenLocation) {
            initMap();
        }
    }

    private TagsLayout tagsLayout;
    private TextView priceText;

    /**
     * Returns the first entry whose latitude and longitude are both non-empty, or null when there
     * is none or the list is empty.
     */
    private SimplePropertyVo firstWithCoordinates(List<SimplePropertyVo> list) {
        for (SimplePropertyVo vo : list) {
            if (!TextUtils.isEmpty(vo.getLatitude()) && !TextUtils.isEmpty(vo.getLongitude())) {
                return vo;
            }
        }
        return null;
    }

    /**
     * Turns filterLayout's selected indices into query ids; an index of -1 means "not selected"
     * and becomes "". Results are shown on the map by showSearchResults.
     */
    public void searchProperties() {
        houseApi = getMainActivity().retrofit.create(HouseApi.class);
        getMainActivity().showLoading("加载中");
        String priceId = "";
        // When both prices are set, the sale price wins because it is assigned last. For example,
        // zuPriceIndex 2 with showPriceIndex 1 sends getPriceShouList().get(1)'s id.
        if (filterLayout.zuPriceIndex == -1 && filterLayout.showPriceIndex == -1) {
            priceId = "";
        } else {
            if (filterLayout.zuPriceIndex != -1) {
                priceId = filterLayout.getFilterVo().getPriceZuList().get(filterLayout.zuPriceIndex).getId();
            }
            if (filterLayout.showPriceIndex != -1) {
                priceId = filterLayout.getFilterVo().getPriceShouList().get(filterLayout.showPriceIndex).getId();
            }
        }

        String area21Id = "";
        // Index 0 sends the first district's own id whatever street is selected. Any other
        // district sends its selected street's id, or "" when no street is chosen.
        if (filterLayout.area21Index == 0) {
            area21Id = filterLayout.getFilterVo().getMayaCityAreaVo().getDistrictList().get(0).getId();
        } else {
            if (filterLayout.area31Index == -1) {
                area21Id = "";
            } else {
                area21Id = filterLayout.getFilterVo().getMayaCityAreaVo().getDistrictList().get(filterLayout.area21Index).getListBeans().get(filterLayout.area31Index).getId();
            }
        }
        // The arguments are positional, so their order must match listMapHouses. The subway
        // station is looked up under line area22Index but gated only on area32Index.
        houseApi.listMapHouses(
                filterLayout.typeIndex == -1 ? "" : filterLayout.getFilterVo().getHouseTypeList().get(filterLayout.typeIndex).getRemarks(),
                filterLayout.area32Index == -1 ? "" : filterLayout.getFilterVo().getSubwayInfoVo().getSubwayLineList().get(filterLayout.area22Index).getListBeans().get(filterLayout.area32Index).getId(),
                area21Id,
                filterLayout.brokerIndex == -1 ? "" : filterLayout.getFilterVo().getTbUserEntityList().get(filterLayout.brokerIndex).getUserid(),
                filterLayout.estateIndex == -1 ? "" : filterLayout.getFilterVo().getMayaRealEstateEntityList().get(filterLayout.estateIndex).getId(),
                filterLayout.acreageIndex == -1 ? "" : filterLayout.getFilterVo().getAcreageList().get(filterLayout.acreageIndex).getId(),
                priceId,
                filterLayout.roadStr,
                filterLayout.realestateLevelIndex == -1 ? "" : filterLayout.getFilterVo().getRealestateLevelList().get(filterLayout.realestateLevelIndex).getRemarks(),
                filterLayout.styleSelectPos == -1 ? "" : filterLayout.getFilterVo().getHouseStyleList().get(filterLayout.styleSelectPos).getName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<SimplePropertyVo>>(getMainActivity()) {
                    @Override
                    public void onNext(List<SimplePropertyVo> simplePropertyVos) {
                        showSearchResults(simplePropertyVos);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }

                    // Refills propertyList in place, so markers still on the map point at the new
                    // entries by index until they are redrawn.
                    public void showSearchResults(List<SimplePropertyVo> houseVos) {
                        if (propertyList == null) {
                            propertyList = new ArrayList<>();
                        }
                        propertyList.clear();
                        propertyList.addAll(houseVos);
                        // In property mode the map pans to the first located result and redraws at
                        // once. In district mode, or before any mode is set, it zooms instead so
                        // that the status listener switches to property mode and draws.
                        if (displayMode != MAP_DISPLAY_MODE_ALL_AREA && displayMode != MAP_DISPLAY_MODE_UNKNOWN) {
                            SimplePropertyVo first = houseVos == null ? null : firstWithCoordinates(houseVos);
                            if (first != null) {
                                LatLng latLng = new LatLng(Double.parseDouble(first.getLatitude()), Double.parseDouble(first.getLongitude()));

                                CoordinateConverter converter = new CoordinateConverter();
                                converter.from(CoordinateConverter.CoordType.COMMON);
                                converter.coord(latLng);
                                LatLng desLatLng = converter.convert();
                                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(desLatLng));
                            } else {
                                ToastUtils.showToast("没有搜索到房源");
                            }

                            // Emptying the cache forces drawPropertyMarkers to rebuild from the
                            // new list; the dialog shown next is closed at the end of that
                            // rebuild.
                            propertyOverlays.clear();
                            baiduMap.clear();

                            loadingDialog = new LoadingDialog(getContext());
                            loadingDialog.setMessage("设置UI");
                            loadingDialog.show();
                            hideCards();
                            drawPropertyMarkers(null, null);
                        } else {
                            // Here the cache may still be null because property mode has never
                            // been drawn. Clearing it means the draw triggered by the zoom builds
                            // markers from the new results.
                            if (propertyOverlays != null) {
                                propertyOverlays.clear();
                            }
                            SimplePropertyVo first = houseVos == null ? null : firstWithCoordinates(houseVos);
                            if (first != null) {
                                LatLng latLng = new LatLng(Double.parseDouble(first.getLatitude()), Double.parseDouble(first.getLongitude()));

                                CoordinateConverter converter = new CoordinateConverter();
                                converter.from(CoordinateConverter.CoordType.COMMON);
                                converter.coord(latLng);
                                LatLng desLatLng = converter.convert();
                                // zoom just past the threshold so the property markers get drawn
                                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(desLatLng, ZOOM_LEVEL_UPDATE_THRESHLOD_TO_LOAD_PROPERTY + 0.1f));
                            } else {
                                ToastUtils.showToast("没有搜索到房源");
                            }
                        }
                    }
                });
    }


    /**
     * Runs initMap, which on its first call starts the map setup and the data loads.
     */
    @Override
    public void getHttpData() {
        initListeners();
        initData();
        initMap();
    }

    @Override
    protected void initView() {
        locationFab = (FloatingActionButton) getViewById(R.id.fab_to_mine_location);
        searchText = (TextView) getViewById(R.id.tv_house_main_search);
        searchText.setOnClickListener(v -> {
            handleClick(v);
        });
        mapView2 = (MapView) getViewById(R.id.bmapView);
        listCard = (CardView) getViewById(R.id.cv_to_house_list);
        propertyCard = (CardView) getViewById(R.id.cv_map_property);
        propertyImage = (ImageView) getViewById(R.id.iv_agent_loupan_img);
        propertyTitle = (TextView) getViewById(R.id.tv_agent_loupan_title);
        propertyAddress = (TextView) getViewById(R.id.tv_agent_loupan_address);
        tagsLayout = (TagsLayout) getViewById(R.id.tcl_agent_loupan);
        priceText = (TextView) getViewById(R.id.tv_agent_loupan_price);
        mapView = (MapView) getViewById(R.id.bmapView);
        filterLayout = (FilterLayout) getViewById(R.id.fl_map);

        filterLayout.setRequestCode(2002);
        filterLayout.setOnFilterFinish(new FilterLayout.OnFilterFinish() {
            @Override
            public void onFinsish(FilterLayout filterLayout) {
                LogUtils.d(TAG, filterLayout.toString());
                searchProperties();
            }

            @Override
            public void onLayoutFinish() {
                loadFilterData();
            }
        });
        filterLayout.initData(getMainActivity(), null);
        propertyCard.setOnClickListener(v -> {
            handleClick(v);
        });
        listCard.setOnClickListener(v -> {
            handleClick(v);
        });
        locationFab.setOnClickListener(v -> {
            handleClick(v);
        });
    }

    /**
     * Values for displayMode. The two zoom constants work together: the district click zoom of 15
     * lies above the switch threshold of 13, so clicking a district always lands in property mode.
     */
    private static final int MAP_DISPLAY_MODE_ALL_AREA = 1;
    private static final int MAP_DISPLAY_MODE_ALL_PROPERTY = 2;
    private static final int MAP_DISPLAY_MODE_UNKNOWN = -1;
    private static final float DEFAULT_ZOOM_LEVEL_WHERE_SHOW_ALL_PROPERTIES = 15;
    private static final float ZOOM_LEVEL_UPDATE_THRESHLOD_TO_LOAD_PROPERTY = 13;

    private ImageView propertyImage;
    private TextView propertyTitle;
    private CardView listCard;
    private CardView propertyCard;
    private TextView propertyAddress;
    private MapView mapView2;

    /**
     * Registers for EventBus here; onDestroy unregisters it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_map);
        EventBus.getDefault().register(this);
        ImmersionBar.with(getMainActivity()).statusBarDarkFont(true).init();
    }

    /**
     * Forwards destruction to the MapView, as onPause and onResume forward their events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mapView.onDestroy();
    }

    /**
     * When the fragment becomes visible again, it retries the location only if the last attempt
     * found no fix.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!locationReady) {
                LogUtils.d(TAG, "自动刷新一次位置");
                updateMyLocation();
            } else {
                LogUtils.d(TAG, "不刷新位置");
            }
        }
    }

    /**
     * Clears mapReady, stops the sensor listener and pauses the MapView. sensorManager is assigned
     * in initMap's first run.
     */
    @Override
    public void onPause() {
        mapReady = false;
        super.onPause();
        sensorManager.unregisterListener(sensorListener);
        mapView.onPause();
    }

    /**
     * Forwards the resume to the MapView and sets mapReady to false.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        mapReady = false;
    }
}
