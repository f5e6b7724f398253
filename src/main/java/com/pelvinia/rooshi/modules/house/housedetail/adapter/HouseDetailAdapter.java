/*
 * Renders the house detail screen as one RecyclerView whose rows are MultiItem entries of eight
 * kinds: house info, plain and clickable headers, a horizontal broker list, house resources, a
 * show-more link, a detail-info grid and a peripheral map. The constructor registers a layout for
 * each type code. The base adapter inflates rows by type and calls convert, which passes them to
 * bindItem, whose switch casts each item's payload to the model class for that type. Broker rows
 * are bound through BrokerAdapter, and a click goes through BrokerClickListener back to
 * openBrokerDetail. The detail grid uses ProItemAdapter.
 */
package com.pelvinia.rooshi.modules.house.housedetail.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.global.AppGlobals;
import com.pelvinia.rooshi.modules.home.activity.GoldStewardDetailsActivity;
import com.pelvinia.rooshi.modules.home.activity.SupportingServiceActivity;
import com.pelvinia.rooshi.modules.house.model.HouseTag;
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
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.ImageLoader;
import com.pelvinia.rooshi.utils.SpanBuilder;
import com.pelvinia.rooshi.widget.TagsLayout;

import java.util.ArrayList;
import java.util.List;

public class HouseDetailAdapter
        extends BaseMultiItemQuickAdapter<MultiItem<?>, BaseViewHolder> {

    /**
     * These type codes are shared by the constructor's layout table and bindItem's switch, so
     * adding a row kind means changing both. The items in the data list must report these same
     * codes.
     */
    private static final int HOUSE_INFO = 0;
    private static final int NAME_HEADER = 1;
    private static final int CLICKABLE_HEADER = 2;
    private static final int BROKER_LIST = 3;
    private static final int HOUSE_RESOURCES = 4;
    private static final int SHOW_MORE = 5;
    private static final int DETAIL_INFO = 6;
    private static final int PERIPHERAL_FACILITIES = 7;

    /**
     * Maps each type code to its row layout. The base adapter looks this up when it creates a view
     * holder for a row.
     */
    public HouseDetailAdapter(List<MultiItem<?>> data) {
        super(data);
        addItemType(HOUSE_INFO, R.layout.item_house_detail_info);
        addItemType(NAME_HEADER, R.layout.item_house_detail_title);
        addItemType(CLICKABLE_HEADER, R.layout.item_house_detail_clickable_title);
        addItemType(BROKER_LIST, R.layout.item_house_detail_brokers);
        addItemType(HOUSE_RESOURCES, R.layout.item_house_detail_house_resources);
        addItemType(SHOW_MORE, R.layout.item_house_detail_show_more);
        addItemType(DETAIL_INFO, R.layout.item_house_detail_detail_info);
        addItemType(PERIPHERAL_FACILITIES, R.layout.item_house_detail_peripheral_facilities);
    }

    /**
     * Called from BrokerClickListener with the clicked position in the inner broker list. It takes
     * the Context from the outer row's view and opens the broker detail screen with that broker's
     * id and name. The position must index into the same list the listener captured.
     */
    static void openBrokerDetail(BaseViewHolder holder, List<BrokerItem> brokers,
                                    BaseQuickAdapter adapter, View view, int position) {
        View convertView = holder.getConvertView();
        Context context = convertView.getContext();
        BrokerItem b = brokers.get(position);
        GoldStewardDetailsActivity.launch(context, b.getId(), b.getName());
    }

    @SuppressWarnings("unchecked")
    protected void bindItem(BaseViewHolder holder, MultiItem<?> item) {
        // The view type is the item type that the base adapter read when it created this holder,
        // so each case can cast item.getItem() to its own model. A payload of another class throws
        // ClassCastException here.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case HOUSE_INFO:
                HouseDetailInfo item2 = (HouseDetailInfo) item.getItem();
                holder.setText(R.id.tv_house_detail_house_name, item2.getTitle());
                holder.setText(R.id.tv_house_detail_broker_info, item2.getPhone());
                holder.setText(R.id.tv_house_detail_broker_name, item2.getArea());
                holder.setText(R.id.tv_house_detail_house_site, item2.getAddress());
                // Only an empty price string hides the price view. A non-empty price is shown
                // inside fixed prefix and unit text, and the view is made visible again, because a
                // recycled row may have hidden it.
                if (!"".equals(item2.getPrice())) {
                    holder.setText(R.id.tv_house_detail_house_price, "均价" + item2.getPrice() + "元/㎡");
                    holder.getView(R.id.tv_house_detail_house_price).setVisibility(View.VISIBLE);
                } else {
                    TextView view = holder.getView(R.id.tv_house_detail_house_price);
                    view.setVisibility(View.GONE);
                }
                // Registers the calculator button with the base adapter's child-click handling, so
                // its clicks reach the item-child listener that the screen sets on this adapter.
                holder.addOnClickListener(R.id.btn_house_detail_calculator);
                ImageView iv_house_detail_broker_head = holder.getView(R.id.iv_house_detail_broker_head);
                ImageLoader.loadImage(iv_house_detail_broker_head.getContext(), item2.getImageUrl(), iv_house_detail_broker_head);
                // Tags are rebuilt only when the list has entries. The container is cleared first
                // so that a recycled row does not keep tags from an earlier bind.
                if (item2.getFacilities() != null && item2.getFacilities().size() > 0) {
                    TagContainerLayout tag_house_detail_house_tag = holder.getView(R.id.tag_house_detail_house_tag);
                    tag_house_detail_house_tag.removeAllTags();
                    List<String> tag = new ArrayList<>();
                    // Building one color array per tag name keeps the two lists index-aligned.
                    // Each array holds the tag's background color twice, with its text color last.
                    List<int[]> tagcolor = new ArrayList<>();
                    for (HouseTag houseTag : item2.getFacilities()) {
                        tag.add(houseTag.getName());
                        tagcolor.add(new int[]{houseTag.getBackgroundColor(), houseTag.getBackgroundColor(), houseTag.getTextColor()});
                    }
                    tag_house_detail_house_tag.setTags(tag, tagcolor);
                }
                // Does the same rebuild as above for the second tag container, driven by the
                // item's tag list.
                if (item2.getTagList() != null && item2.getTagList().size() > 0) {
                    TagContainerLayout tag_house_detail_house_tag2 = holder.getView(R.id.tag_house_detail_broker_tag);
                    tag_house_detail_house_tag2.removeAllTags();
                    List<String> tag = new ArrayList<>();
                    List<int[]> tagcolor = new ArrayList<>();
                    for (HouseTag houseTag : item2.getTagList()) {
                        tag.add(houseTag.getName());
                        tagcolor.add(new int[]{houseTag.getBackgroundColor(), houseTag.getBackgroundColor(), houseTag.getTextColor()});
                    }
                    tag_house_detail_house_tag2.setTags(tag, tagcolor);
                }
                break;

            case NAME_HEADER:
                NameItem item3 = (NameItem) item.getItem();
                holder.setText(R.id.tv_house_detail_title, item3.getName());
                break;
            case CLICKABLE_HEADER:
                HeaderItem headerItem = (HeaderItem) item.getItem();
                holder.setText(R.id.tv_house_detail_clickable_title, headerItem.getName());
                break;
            case BROKER_LIST:
                ItemListHolder houseDetailBrokers = (ItemListHolder) item.getItem();
                RecyclerView houseDetailBrokerView = holder.getView(R.id.rv_house_detail_brokers);
                // The inner list scrolls horizontally inside the outer vertical list. Turning off
                // nested scrolling keeps it out of the outer list's scroll handling.
                houseDetailBrokerView.setNestedScrollingEnabled(false);
                houseDetailBrokerView.setLayoutManager(
                        new LinearLayoutManager(houseDetailBrokerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                List<BrokerItem> brokers = houseDetailBrokers.getItems();
                RecyclerView.Adapter adapter = houseDetailBrokerView.getAdapter();
                // A recycled row already holds a BrokerAdapter, so only its data is replaced. The
                // adapter and its click listener are created once, on the first bind of this view.
                if (adapter == null) {
                    BrokerAdapter brokerAdapter = new BrokerAdapter(brokers);
                    houseDetailBrokerView.setAdapter(brokerAdapter);
                    brokerAdapter.setOnItemClickListener(
                            BrokerClickListener.of(holder, brokers));
                } else {
                    ((BrokerAdapter) adapter).replaceData(brokers);
                }
                break;

            case HOUSE_RESOURCES:
                HouseResource fashion = (HouseResource) item.getItem();
                holder.setText(R.id.tv_house_detail_resources_name, fashion.getName());
                  // Drops the last character of the region, then adds "-" and the location. For
                  // example, region "ABC" and location "D" give "AB-D"; an empty region gives "-D".
                  holder.setText(R.id.tv_house_detail_resources_site, fashion.getRegion().substring(0,Math.max(0,fashion.getRegion().length()-1))+"-"+fashion.getLocation());
                ImageView resourceInfoView = holder.getView(R.id.iv_house_detail_resources_img);
                ImageLoader.loadImage(resourceInfoView.getContext(), fashion.getImageUrl(), resourceInfoView);
                TagsLayout tagsLayout = holder.getView(R.id.tag_house_detail_resources_tag);
                // TagsLayout builds its tags from the whole house object, not from a tag list.
                tagsLayout.initAll(fashion.getHouse());
                // The colored price and area text is set only when both the price and the price
                // type are present. For example, price 300, type "X" and acreage 80 give "300X" in
                // the first color, then two spaces and "80㎡" in a second color at 0.75 of the text
                // size.
                if (fashion.getHouse().getPrice() != null&&fashion.getHouse().getPricetype() != null) {

                    TextView view = holder.getView(R.id.tv_house_detail_resources_area);
                    view.setText(
                            SpanBuilder.of("")
                    .appendColored(fashion.getHouse().getPrice() +fashion.getHouse().getPricetype()
                            , mContext.getResources().getColor(R.color.c_FF7E4D))
                    .appendColoredWithSize("  " + fashion.getHouse().getAcreage() + "㎡", mContext.getResources().getColor(R.color.color_8), 0.75f));
                }
                break;
            case SHOW_MORE:
                CountItem smil = (CountItem) item.getItem();
                // The show-more link is visible only from 10 items up, so a count of 9 hides it
                // and a count of 10 shows it. Its click is registered either way, for the base
                // adapter's child-click listener.
                if (smil.getCount() < 10) {
                    holder.setVisible(R.id.tv_house_detail_show_more, false);
                } else {
                    holder.setVisible(R.id.tv_house_detail_show_more, true);
                }
                holder.addOnClickListener(R.id.tv_house_detail_show_more);
                break;

            case DETAIL_INFO:
                TagList item4 = (TagList) item.getItem();
                RecyclerView rv_house_details_info_grid = holder.getView(R.id.rv_house_details_info_grid);
                // A new two-column grid and a new ProItemAdapter are set on every bind, with one
                // cell per tag string. As a result, the grid never shows a previous row's tags.
                rv_house_details_info_grid.setLayoutManager(new GridLayoutManager(mContext, 2));
                rv_house_details_info_grid.setAdapter(new ProItemAdapter(item4.getTags()));
                break;

            case PERIPHERAL_FACILITIES:
                holder.setText(R.id.tv_house_detail_peripheral_site, ((PeripheralInfo) item.getItem()).getAddress());
                TextureMapView mMapView = holder.getView(R.id.mmap);
                BaiduMap baiduMap = mMapView.getMap();
                // The map acts as a fixed preview. Every gesture is disabled, so the user cannot
                // pan or zoom it, and the location layer is enabled so that the marker set below
                // can be drawn.
                baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                baiduMap.setMyLocationEnabled(true);
                // 显示定位的模式
                MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.FOLLOWING;
                UiSettings uiSettings = baiduMap.getUiSettings();
//               隐藏指南针
                uiSettings.setCompassEnabled(false);
//            隐藏比例尺
                mMapView.showZoomControls(false);
                mMapView.showScaleControl(false);
                uiSettings.setAllGesturesEnabled(false);//禁止一切手势
                BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_location_rooshi); //我的位置的覆盖物图标
                // The location layer uses following mode with direction shown and the project's
                // location icon as its marker. The two given colors are used for the accuracy
                // circle's fill and stroke.
                baiduMap.setMyLocationConfiguration(
                        new MyLocationConfiguration(locationMode, true, mCurrentMarker, 0xAAFFFF88, 0xAA00FF00));
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(15.5f);//设置地图显示的缩放比例
                baiduMap.setMapStatus(mapStatusUpdate);
                // The location data is built from the house's coordinates, not the device's, so
                // the marker sits on the property. Only the accuracy radius comes from the app's
                // global location. Latitude and longitude are strings parsed with
                // Double.parseDouble, so a non-numeric value throws NumberFormatException during
                // bind.
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(AppGlobals.location.getRadius())
                        .direction(0f)
                        .latitude(Double.parseDouble(((PeripheralInfo) item.getItem()).getLatitude()))
                        .longitude(Double.parseDouble(((PeripheralInfo) item.getItem()).getLongitude()))
                        .build();
                baiduMap.setMyLocationData(locData);
                // Each bind sets a new listener that replaces the previous one. On a click it does
                // nothing when ClickUtil.onClick() returns false. Otherwise it parses this item's
                // coordinates again and opens the supporting service screen at the property's
                // position.
                holder.getView(R.id.view_house_details_fuwu_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtil.onClick()) {
                            return;
                        }
                        SupportingServiceActivity.start(mContext, new LatLng(Double.parseDouble(((PeripheralInfo) item.getItem()).getLatitude()),
                                Double.parseDouble(((PeripheralInfo) item.getItem()).getLongitude())));
                    }
                });
                break;

        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(BaseViewHolder holder, MultiItem<?> item) {
        // The base adapter calls convert for every row it binds, and all per-type work happens in
        // bindItem.
        bindItem(holder, item);
    }
}
