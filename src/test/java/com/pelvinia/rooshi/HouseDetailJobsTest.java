/*
 * Robolectric tests cover the house and estate detail screens. They check calling the house's
 * broker through a confirm dialog and the phone permission, the estate page with its sections and
 * paged houses, nearby facilities on the map, the property manual with its login gate and
 * download, the saved downloads list, and sharing. setUp gives each test an empty BDLocation in
 * AppGlobals.location and a bare Activity as host, which the static start and open calls use as
 * their starting screen. The house helper opens a house detail and waits for its toolbar title,
 * and the manual and download helpers build on it. download reads back the records kept in Paper's
 * MINE_DOWNLOAD list, which the downloads-list test later checks and shrinks.
 */
package com.pelvinia.rooshi;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.pelvinia.rooshi.dialog.CallPhoneDialog;
import com.pelvinia.rooshi.entity.MineDownloadVo;
import com.pelvinia.rooshi.global.AppGlobals;
import com.pelvinia.rooshi.main.MainActivity;
import com.pelvinia.rooshi.modules.home.activity.SupportingServiceActivity;
import com.pelvinia.rooshi.modules.house.housedetail.HouseDetailActivity;
import com.pelvinia.rooshi.modules.house.housesource.HouseSourceDetailActivity;
import com.pelvinia.rooshi.modules.house.housesource.InstructionManualActivity;
import com.pelvinia.rooshi.modules.login.activity.LoginActivity;
import com.pelvinia.rooshi.modules.mine.activity.AboutMineActivity;
import com.pelvinia.rooshi.modules.mine.activity.MineDownloadActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import backend.BackendServer;
import io.paperdb.Paper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12-17: calling the broker, estate details, nearby facilities, the manual, downloads, sharing. */
public class HouseDetailJobsTest extends AppTest {

    /** The screen the detail screens are opened from. */
    private Activity host;

    @Before
    public void setUp() {
        // A fresh, empty location for each test, set before any screen reads AppGlobals.location.
        AppGlobals.location = new BDLocation();
        // A plain Activity, fully set up, is enough to call startActivity from.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private HouseSourceDetailActivity house(String id) {
        HouseSourceDetailActivity.start(host, id);
        HouseSourceDetailActivity house = follow();
        Toolbar bar = find(house, R.id.toolbar_house_source_detail);
        // A non-null toolbar title is taken as the sign the house data has arrived.
        waitUntil(() -> bar.getTitle() != null);
        return house;
    }

    /** The id the app handed to the screen it started last, which must be of this type. */
    static String intentTo(Class<?> type) {
        // Takes the intent off the queue, so repeated calls see successive started screens; fails
        // when nothing was started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next.getStringExtra("id");
    }

    @Test
    public void callTheBrokerConfirmsThenDialsOnceThePhonePermissionIsGranted() throws Exception {
        HouseSourceDetailActivity house = house("101");
        tap(house, R.id.ll_house_source_details_call);
        // The dialog is found by its tag; the name and number it shows come from house 101's
        // broker.
        CallPhoneDialog dialog = (CallPhoneDialog) house.getSupportFragmentManager().findFragmentByTag("callPhoneDialog");
        assertEquals("王磊", text(dialog.getView(), R.id.tv_call_name));
        assertEquals("13900000101", text(dialog.getView(), R.id.tv_call_phone_num));
        // Confirming before CALL_PHONE is held starts the permission request instead of a call;
        // its intent lists CALL_PHONE as the only permission.
        tap(dialog.getDialog().findViewById(R.id.tv_call_go));
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, shadowOf(app).getNextStartedActivity()
                .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));

        // The test grants the permission on the shadow, then hands the granted result to the
        // RxPermissions fragment itself so the pending call goes on.
        shadowOf(house).grantPermissions(Manifest.permission.CALL_PHONE);
        house.getFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Once granted, the confirmed call goes out as ACTION_CALL with a tel: address of the
        // broker's number.
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000101", call.getDataString());

        // The second call entry, now that the permission is held, reaches the call intent right
        // after confirming.
        tap(house, R.id.btn_house_detail_broker_phone);
        dialog = (CallPhoneDialog) house.getSupportFragmentManager().findFragmentByTag("callPhoneDialog");
        tap(dialog.getDialog().findViewById(R.id.tv_call_go));
        assertEquals("tel:13900000101", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** Nine more houses in estate 1 (东华广场), older than its three: twelve in all. */
    static void addHouses(BackendServer backend) {
        // Ids run 201 to 209 and name numbers 1 to 9, while the day in createtime counts down from
        // 9 to 1, so the ninth added house is the oldest of them.
        for (int i = 0; i < 9; i++) {
            backend.add("houses", "{id:" + (201 + i) + ",realestateid:1,name:'东华广场B座" + (i + 1) + "',type:'出租',price:'12000',"
                    + "acreage:'120',brokerid:'103',createtime:'2023-01-0" + (9 - i) + " 10:00:00'}");
        }
    }

    @Test
    public void estateShowsPriceAdvisersAndItsHousesWithMore() throws Exception {
        // Added before opening so estate 1 has more houses than its first page shows.
        addHouses(backend);
        HouseDetailActivity.open(host, "1");
        HouseDetailActivity estate = follow();
        RecyclerView content = find(estate, R.id.rv_house_detail_content);
        waitUntil(() -> content.getAdapter().getItemCount() > 0);
        // Row 0 carries the average price and row 2 the advisers' list with two entries.
        assertEquals("均价125000元/㎡", text(row(content, 0), R.id.tv_house_detail_house_price));
        assertEquals(2, ((RecyclerView) row(content, 2).findViewById(R.id.rv_house_detail_brokers)).getAdapter().getItemCount());
        // 20 rows at first, with the show-more control in the last row, 19.
        assertEquals(20, content.getAdapter().getItemCount());

        tap(row(content, 19).findViewById(R.id.tv_house_detail_show_more));
        // One press grows the content from 20 to 22 rows: the ninth extra house sits at row 20 and
        // show-more is last again, at 21.
        waitUntil(() -> content.getAdapter().getItemCount() == 22);
        assertEquals("东华广场B座9", text(row(content, 20), R.id.tv_house_detail_resources_name));
        tap(row(content, 21).findViewById(R.id.tv_house_detail_show_more));
        // A second press finds nothing more: the show-more row goes, leaving 21 rows, and a toast
        // says so.
        waitUntil(() -> content.getAdapter().getItemCount() == 21);
        assertEquals("没有更多了", toast());

        // Row 9 is a house row; its detail screen is started with id 103 as the extra.
        tap(row(content, 9));
        assertEquals("103", intentTo(HouseSourceDetailActivity.class));
    }

    @Test
    public void nearbyFacilitiesMarkEachCategorysPlacesAroundTheHouse() throws Exception {
        tap(house("101"), R.id.view_house_source_fuwu);
        SupportingServiceActivity nearby = follow();
        BaiduMap map = ((MapView) find(nearby, R.id.bmapView)).getMap();
        // Markers appear once the first category's places arrive; each overlay carries its place
        // name under data in the extra-info bundle.
        waitUntil(() -> !map.getOverlays().isEmpty());
        assertEquals("天安门东地铁站", map.getOverlays().get(0).getExtraInfo().getString("data"));

        // Choosing category 3 in the bar replaces the markers with that category's four places.
        tap(row(nearby, R.id.rv_support_bar, 3));
        waitUntil(() -> map.getOverlays().size() == 4);
        Marker nearest = (Marker) map.getOverlays().get(0);
        assertEquals("长安街面馆", nearest.getExtraInfo().getString("data"));
        // Clicking a marker shows an info window with the same place name.
        map.performMarkerClick(nearest);
        assertEquals("长安街面馆", text(map.getInfoWindow().getView(), R.id.textView));
    }

    private InstructionManualActivity manual(String houseId) throws Exception {
        tap(house(houseId), R.id.rl_house_source_in);
        return follow();
    }

    /**
     * The download button turns GONE once the file is saved; the last MINE_DOWNLOAD record then
     * holds that file's path.
     */
    private File download(InstructionManualActivity manual) throws Exception {
        View download = find(manual, R.id.rl_download);
        tap(download);
        waitUntil(() -> download.getVisibility() == View.GONE);
        List<MineDownloadVo> saved = Paper.book().read("MINE_DOWNLOAD");
        return new File(saved.get(saved.size() - 1).getFilePath());
    }

    @Test
    public void propertyManualNeedsLoginShowsAndDownloadsTheFile() throws Exception {
        // House 107 has no manual, so its entry is hidden; for house 101 a logged-out tap leads to
        // login.
        assertEquals(View.GONE, find(house("107"), R.id.rl_house_source_in).getVisibility());
        tap(house("101"), R.id.rl_house_source_in);
        intentTo(LoginActivity.class);

        loginAs("13800000001", "rooshi123", "1");
        InstructionManualActivity manual = manual("101");
        assertEquals("http://ow365.cn/?i=YOUR_OW365_ID&furl=files/manual-1.txt",
                shadowOf((WebView) find(manual, R.id.wv_commen)).getLastLoadedUrl());
        // The saved file sits in a rooshi/download folder, starts with the manual's text, and its
        // record takes the house's name.
        File file = download(manual);
        assertTrue(file.getParent().endsWith("rooshi/download"));
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).startsWith("东华广场 不动产说明书"));
        assertEquals("东华广场A座1201", ((List<MineDownloadVo>) Paper.book().read("MINE_DOWNLOAD")).get(0).getName());
        // Reopening the manual of an already downloaded house hides the download button.
        assertEquals(View.GONE, find(manual("101"), R.id.rl_download).getVisibility());
    }

    @Test
    public void myDownloadsListOpenAndDeleteTheManuals() throws Exception {
        loginAs("13800000001", "rooshi123", "1");
        // Two manuals are downloaded, giving two list entries with house 101's first; its file is
        // kept to check the delete.
        File first = download(manual("101"));
        download(manual("104"));
        MainActivity main = launch(MainActivity.class);
        ((BottomNavigationView) find(main, R.id.navigation_main)).setSelectedItemId(R.id.item_navi_mine);
        waitUntil(() -> main.findViewById(R.id.ll_mine_download) != null);
        tap(main, R.id.ll_mine_download);
        MineDownloadActivity downloads = follow();
        RecyclerView list = find(downloads, R.id.rv_mine_download);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("东华广场A座1201-不动产说明书.txt", text(row(list, 0), R.id.textView6));

        // The second entry reopens its manual in the web view, with no download button since the
        // file is already saved.
        tap(row(list, 1).findViewById(R.id.cl_download_click));
        InstructionManualActivity manual = follow();
        assertEquals("http://ow365.cn/?i=OW365_APP_ID&furl=files/manual-2.txt",
                shadowOf((WebView) find(manual, R.id.wv_commen)).getLastLoadedUrl());
        assertEquals(View.GONE, find(manual, R.id.rl_download).getVisibility());

        // Deleting the first entry removes its row, its file on disk and its Paper record, leaving
        // one of each.
        tap(row(list, 0).findViewById(R.id.tv_com_item_delete));
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(first.exists());
        assertEquals(1, ((List<?>) Paper.book().read("MINE_DOWNLOAD")).size());
    }

    private static String shared(Activity activity) {
        // The share sheet is the latest alert dialog; item 0 starts a chooser whose wrapped
        // EXTRA_INTENT carries the shared text.
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(sheet).clickOnItem(0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void shareAHouseAnEstateAndTheApp() throws Exception {
        HouseSourceDetailActivity house = house("101");
        ((Toolbar) find(house, R.id.toolbar_house_source_detail)).getMenu().performIdentifierAction(R.id.item_menu_share, 0);
        // A house share ends with the house page and its id, an estate share with the floor page
        // and its id, and the about screen's share with the download page.
        assertTrue(shared(house).endsWith("houseDetail.html?id=101"));

        HouseDetailActivity.open(host, "2");
        HouseDetailActivity estate = follow();
        RecyclerView content = find(estate, R.id.rv_house_detail_content);
        // The estate content is waited for before sharing, so the share has the estate's data.
        waitUntil(() -> content.getAdapter().getItemCount() > 0);
        ((Toolbar) find(estate, R.id.toolbar_house_detail)).getMenu().performIdentifierAction(R.id.item_menu_share, 0);
        assertTrue(shared(estate).endsWith("floorDetail.html?id=2"));

        AboutMineActivity about = launch(AboutMineActivity.class);
        tap(about, R.id.rl_about_share);
        assertTrue(shared(about).endsWith("download.html"));
    }
}
