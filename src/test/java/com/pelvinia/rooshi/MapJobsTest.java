/*
 * Drives the map tab through its jobs: the district and estate markers as the zoom changes, an
 * estate's card, the filter bar, recentring on a new position, and one estate's paged house list.
 * Every test first calls openMap, which runs the splash, opens the map tab and waits for the two
 * district markers. The main and map fields are set there and then shared by every helper below.
 * zoomIn must come after openMap, and count, marker and showCard all read the markers that map
 * holds at the moment they are called.
 */
package com.pelvinia.rooshi;

import android.Manifest;
import android.content.Context;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvinia.rooshi.entity.HouseVo;
import com.pelvinia.rooshi.main.MainActivity;
import com.pelvinia.rooshi.modules.house.HouseFilterActivity;
import com.pelvinia.rooshi.modules.house.housedetail.HouseDetailActivity;
import com.pelvinia.rooshi.modules.login.activity.LoadingActivity;
import com.pelvinia.rooshi.modules.map.MapPropertyHouseListActivity;

import org.junit.Test;

import java.util.List;

import io.paperdb.Paper;

import static com.pelvinia.rooshi.HouseDetailJobsTest.addHouses;
import static com.pelvinia.rooshi.HouseDetailJobsTest.intentTo;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 18-19: map house search, and the houses of one estate from the map. */
public class MapJobsTest extends AppTest {
    private MainActivity main;
    private BaiduMap map;

    /** The app's start (the splash loads the filter data), then MainActivity's map tab. */
    private void openMap() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        launch(LoadingActivity.class);
        // MainActivity is launched only once the splash has written the filter data under this
        // key, so the filter bars have data to show.
        waitUntil(() -> Paper.book().read("FilterDataKey") != null);
        main = launch(MainActivity.class);
        ((BottomNavigationView) find(main, R.id.navigation_main)).setSelectedItemId(R.id.item_navi_map);
        waitUntil(() -> main.findViewById(R.id.bmapView) != null);
        map = ((MapView) find(main, R.id.bmapView)).getMap();
        // The map tab starts at district level, and the shown data has two districts, so two
        // type-1 markers mean the first load is done.
        waitUntil(() -> count(1) == 2);
        // Dropped here so that a later intentTo or follow sees only the activities that the test
        // itself starts.
        shadowOf(app).clearNextStartedActivities();
    }

    /** Zooms in past 13 once the estates have come; until then the map has none to draw. */
    private void zoomIn() {
        waitUntil(() -> {
            // Going to 11 and then to 14 on every poll makes each try a real change of zoom rather
            // than a repeat of the level the map already has.
            map.setMapStatus(MapStatusUpdateFactory.zoomTo(11));
            map.setMapStatus(MapStatusUpdateFactory.zoomTo(14));
            return count(2) == 4;
        });
    }

    /** How many markers of one kind the map shows: 1 districts, 2 estates. */
    private int count(int type) {
        int n = 0;
        for (Overlay o : map.getOverlays()) {
            // Expects every overlay on the map to carry an extras bundle with an int "type".
            n += o.getExtraInfo().getInt("type") == type ? 1 : 0;
        }
        return n;
    }

    private Marker marker(int type, int index) {
        for (Overlay o : map.getOverlays()) {
            // The "data" extra is matched as the decimal text of index, so marker(1, 2) finds the
            // district whose data is "2".
            if (o.getExtraInfo().getInt("type") == type && o.getExtraInfo().getString("data").equals(index + "")) {
                return (Marker) o;
            }
        }
        // Failing here fails the test at once instead of passing a null to performMarkerClick.
        throw new AssertionError("no marker " + index);
    }

    private void showCard(int estate) {
        map.performMarkerClick(marker(2, estate));
        TextView title = find(main, R.id.tv_agent_loupan_title);
        // Waiting for both conditions matters: the card can be shown before its title has been
        // filled in.
        waitUntil(() -> find(main, R.id.cv_map_property).isShown() && title.length() > 0);
    }

    @Test
    public void zoomSwitchesDistrictsAndEstatesAndAnEstateMarkerShowsItsCard() throws Exception {
        openMap();
        assertEquals(2, count(1));
        assertEquals(0, count(2));
        zoomIn();
        assertEquals(0, count(1));
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(11));
        assertEquals(2, count(1));

        map.performMarkerClick(marker(1, 2));
        // Tapping a district zooms the map to 15, which is past the estate threshold, so its four
        // estates replace the districts.
        assertEquals(15, map.getMapStatus().zoom, 0);
        assertEquals(4, count(2));
        assertEquals("西城区", text(main, R.id.tv_house_filter_area));

        showCard(2);
        assertEquals("金融街中心", text(main, R.id.tv_agent_loupan_title));
        tap(main, R.id.cv_map_property);
        // The card opens the detail page of the estate's house; intentTo returns the id the intent
        // carries.
        assertEquals("3", intentTo(HouseDetailActivity.class));
    }

    @Test
    public void aDistrictTappedOnTheMapDropsTheStationChosenInTheBar() {
        openMap();
        zoomIn();
        tap(main, R.id.tv_house_filter_area);
        // One row from each of the three lists of the area filter narrows the map to a single
        // estate.
        tap(row(main, R.id.rv_house_filter_three1, 1));
        tap(row(main, R.id.rv_house_filter_three2, 1));
        tap(row(main, R.id.rv_house_filter_three3, 1));
        waitUntil(() -> count(2) == 1);
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(11));
        waitUntil(() -> count(1) == 2);
        // Tapping a district marker replaces the chosen station with that district, so all four
        // estates come back.
        map.performMarkerClick(marker(1, 2));
        waitUntil(() -> count(2) == 4);
        assertEquals("西城区", text(main, R.id.tv_house_filter_area));
    }

    @Test
    public void theMapFilterBarNarrowsTheEstates() throws Exception {
        openMap();
        zoomIn();
        // The lookup is limited to the fl_map subtree, so the tapped button is the one in the
        // map's filter bar.
        tap(find(main, R.id.fl_map).findViewById(R.id.tv_house_filter_all));
        HouseFilterActivity filter = follow();
        row(filter, R.id.rv_house_filter_all_property_grade, 0).findViewById(R.id.tv_house_filter_all_item).performClick();
        tap(filter, R.id.btn_house_filter_all_ok);
        waitUntil(() -> count(2) == 2);
    }

    @Test
    public void aNewPositionRecentresTheMap() {
        openMap();
        // The location stub reads this position from shared preferences; "39.9300" parses to the
        // double 39.93, so the exact comparison below holds.
        app.getSharedPreferences("stub_location", Context.MODE_PRIVATE).edit().putString("lat", "39.9300").putString("lng", "116.4200").commit();
        main.locationClient.requestLocation();
        waitUntil(() -> map.getMapStatus().target.latitude == 39.93);
        assertEquals(116.42, map.getMapStatus().target.longitude, 0);
    }

    @Test
    public void anEstatesHousesPageFilterAndOpenTheEstate() throws Exception {
        // The extra houses must be in the backend before the map loads.
        addHouses(backend);
        openMap();
        zoomIn();
        showCard(0);
        tap(main, R.id.cv_to_house_list);
        MapPropertyHouseListActivity list = follow();
        RecyclerView houses = find(list, R.id.rv_map_house);
        TextView address = find(list, R.id.tv_simple_properlist_address);
        waitUntil(() -> address.getText().toString().endsWith("12套房源"));
        assertEquals("东华广场", text(list, R.id.tv_simple_properlist_name));
        List<HouseVo> data = ((BaseQuickAdapter) houses.getAdapter()).getData();
        // The first page holds 10 houses; scrolling to index 10 loads the next page, which brings
        // the total to the 12 that the header shows.
        assertEquals(10, data.size());
        houses.scrollToPosition(10);
        // data is the adapter's own list, so it grows in place as the pages arrive.
        waitUntil(() -> data.size() == 12);

        tap(list, R.id.tv_house_filter_acreage);
        tap(row(list, R.id.rv_house_filter_one, 0));
        // The leading space keeps a count such as "11套房源" from matching.
        waitUntil(() -> address.getText().toString().endsWith(" 1套房源"));
        assertEquals("东华广场B座805", data.get(0).getName());

        tap(((ViewGroup) row(houses, 0)).getChildAt(0));
        // The row's first child opens the detail page; the first house after filtering carries id
        // "1".
        assertEquals("1", intentTo(HouseDetailActivity.class));
    }
}
