/*
 * Smoke test that opens every activity declared in the manifest, each main tab and each dialog, on
 * a fixed screen size with native graphics so screenshots can be taken. open() runs one screen,
 * records the fragments that have views, screenshots the listed screens, and keeps any failure as
 * "name: root cause" instead of stopping. One test asserts no failures and a required set of
 * fragments; the other asserts which dialog fragments end up showing. Screens that need caller
 * input are opened through their own start methods and then followed. Screens that need a user are
 * sorted last, and the test logs in once before the first of them.
 */
package com.pelvinia.rooshi;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.pelvinia.rooshi.api.HouseApi;
import com.pelvinia.rooshi.dialog.BottomSheetListDialog;
import com.pelvinia.rooshi.dialog.ClearHisDialog;
import com.pelvinia.rooshi.dialog.LoadingDialog;
import com.pelvinia.rooshi.dialog.PermissionDialog;
import com.pelvinia.rooshi.dialog.PhotoChoiceDialog;
import com.pelvinia.rooshi.entity.CalResult;
import com.pelvinia.rooshi.entity.EatateDetail;
import com.pelvinia.rooshi.entity.HouseFilterVo;
import com.pelvinia.rooshi.entity.HouseVo;
import com.pelvinia.rooshi.entity.RealComResult;
import com.pelvinia.rooshi.global.AppGlobals;
import com.pelvinia.rooshi.httprequest.RetrofitUtil;
import com.pelvinia.rooshi.main.MainActivity;
import com.pelvinia.rooshi.modules.home.activity.CalculatorResultActivity;
import com.pelvinia.rooshi.modules.home.activity.CalculatorResultDetailsActivity;
import com.pelvinia.rooshi.modules.home.activity.ComparisonResultActivity;
import com.pelvinia.rooshi.modules.home.activity.LendingRatesActivity;
import com.pelvinia.rooshi.modules.home.activity.MessageActivity;
import com.pelvinia.rooshi.modules.home.activity.MessageListActivity;
import com.pelvinia.rooshi.modules.home.activity.SupportingServiceActivity;
import com.pelvinia.rooshi.modules.house.HouseFilterActivity;
import com.pelvinia.rooshi.modules.house.calculator.CalculatorActivity;
import com.pelvinia.rooshi.modules.map.MapPropertyHouseListActivity;
import com.pelvinia.rooshi.modules.mine.activity.AboutMineActivity;
import com.pelvinia.rooshi.modules.mine.activity.MineInfoActivity;
import com.pelvinia.rooshi.utils.IntentUtils;
import com.pelvinia.rooshi.utils.TokenInvalidDialogUtil;
import com.pelvinia.rooshi.widget.FilterLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every screen of the manifest, every dialog and every fragment opens. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreensTest extends AppTest {

    /**
     * Failures are compared with an empty list at the end, so a single run reports every screen
     * that broke.
     */
    private final List<String> failed = new ArrayList<>();
    /**
     * A TreeSet keeps the names sorted and without duplicates in the failure message.
     */
    private final TreeSet<String> fragments = new TreeSet<>();
    /**
     * Simple class names of the screens to capture.
     */
    private static final List<String> SHOTS = Arrays.asList("LoginActivity", "CalculatorResultActivity",
            "HouseFilterActivity", "MineInfoActivity", "FindHouseActivity", "PayActivity");

    private void open(String name, Callable<Activity> start) {
        try {
            Activity activity = start.call();
            advance(100);
            if (activity instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    // Only fragments with a view count, so one that is added but never inflates
                    // does not satisfy the final check.
                    if (f.getView() != null) {
                        fragments.add(f.getClass().getSimpleName());
                    }
                }
            }
            if (SHOTS.contains(activity.getClass().getSimpleName())) {
                screenshot(activity, activity.getClass().getSimpleName());
            }
        } catch (Throwable e) {
            // Walks to the innermost cause. For example, an inflation error wrapping a
            // ClassNotFoundException is recorded as the latter.
            Throwable c = e;
            while (c.getCause() != null) {
                c = c.getCause();
            }
            failed.add(name + ": " + c);
        }
    }

    @Test
    public void everyActivityAndFragmentInflates() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // The search filter is fetched once from the server and shared by both filter screens.
        HouseFilterVo filter = RetrofitUtil.getInstance(app).create(HouseApi.class).getSearchInfo().blockingFirst();
        // Screens that need their caller's input are started by the caller's own start method.
        Map<Class<?>, Runnable> starters = new HashMap<>();
        starters.put(CalculatorResultActivity.class, () -> CalculatorResultActivity.start(main, "100", "20", "4.9"));
        starters.put(CalculatorResultDetailsActivity.class, () -> CalculatorResultDetailsActivity.start(main, new CalResult()));
        starters.put(ComparisonResultActivity.class, () -> {
            HashMap<String, RealComResult> data = new HashMap<>();
            // One comparison entry per field key, each with the values "1" and "2".
            for (String k : ("type price pricetype houseno road acreage decoration estAge estFrame floorat floorup face"
                    + " estLandType estPark school housegift").split(" ")) {
                data.put(k, new RealComResult(false, k, "1", "2"));
            }
            ComparisonResultActivity.start(main, data, Arrays.asList(new HouseVo(), new HouseVo()));
        });
        starters.put(LendingRatesActivity.class, () -> {
            // The calculator is launched so it fills the global rate info that the lending rates
            // screen reads; the wait holds until that info is non-null.
            launch(CalculatorActivity.class);
            waitUntil(() -> AppGlobals.calInfoNeed != null);
            LendingRatesActivity.start(main);
        });
        starters.put(SupportingServiceActivity.class, () -> SupportingServiceActivity.start(main, new LatLng(39.9, 116.4)));
        starters.put(HouseFilterActivity.class, () -> HouseFilterActivity.start(main, filter, -1, -1, -1, null, 0, 1));
        starters.put(MapPropertyHouseListActivity.class,
                () -> MapPropertyHouseListActivity.start(main, filter, new EatateDetail(), new FilterLayout(main)));
        List<Class<?>> withUser = Arrays.asList(MessageActivity.class, MessageListActivity.class, MineInfoActivity.class);
        List<Class<? extends Activity>> all = new ArrayList<>();
        // Lists the manifest's activities and loads each class by name.
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            all.add(Class.forName(info.name).asSubclass(Activity.class));
        }
        // Sorting on a boolean puts false first, and List.sort is stable, so manifest order is
        // kept and the screens needing a user come last.
        all.sort(Comparator.comparing(withUser::contains));
        for (Class<? extends Activity> type : all) {
            if (type == withUser.get(0)) {
                loginAs("13800000001", "rooshi123", "1");
            }
            Runnable starter = starters.get(type);
            open(type.getName(), () -> {
                if (starter == null) {
                    // Screens with no starter are launched directly.
                    return launch(type);
                }
                starter.run();
                // follow() opens the screen from the intent its start method fired.
                return follow();
            });
        }
        BottomNavigationView tabs = find(main, R.id.navigation_main);
        // Each tab runs through open() so its fragments are recorded, with main as the activity.
        for (int tab : new int[]{R.id.item_navi_house, R.id.item_navi_map, R.id.item_navi_mine}) {
            open("tab " + tab, () -> {
                tabs.setSelectedItemId(tab);
                return main;
            });
        }
        assertEquals(new ArrayList<String>(), failed);
        assertTrue(fragments.toString(), fragments.containsAll(Arrays.asList("HomeFragment", "HouseFragment",
                "HouseMapFragment", "MineFragment", "CalculatorResultFragment", "MortgageCalculatorFragment", "TaxesCalculatorFragment")));
    }

    @Test
    public void everyDialogInflates() {
        AboutMineActivity host = launch(AboutMineActivity.class);
        FragmentManager fm = host.getSupportFragmentManager();
        TokenInvalidDialogUtil.showDialog(host);
        PermissionDialog.newInstance(PermissionDialog.class, "相机").show(fm, "");
        IntentUtils.callPhone(host, "王经理", "13900000101");
        ClearHisDialog.newInstance(ClearHisDialog.class, new Bundle()).showWithListener(fm, "clear", null);
        PhotoChoiceDialog.newInstance(PhotoChoiceDialog.class).showWithListeners(fm, null, null);
        advance(100);
        List<String> shown = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            // Every fragment with a view is cast to DialogFragment, and only those whose dialog is
            // still showing are listed in fragment-manager order.
            if (f.getView() != null && ((DialogFragment) f).getDialog().isShowing()) {
                shown.add(f.getClass().getSimpleName());
            }
        }
        assertEquals("[TokenInvalidDialog, PermissionDialog, CallPhoneDialog, ClearHisDialog, PhotoChoiceDialog]", shown.toString());
        // These are plain dialogs, not fragments, so they are checked with isShowing() directly.
        LoadingDialog loading = new LoadingDialog(host);
        loading.show();
        BottomSheetListDialog sheet = new BottomSheetListDialog(host).addItem("拍照");
        sheet.show();
        assertTrue(loading.isShowing() && sheet.isShowing());
        // DrawerPickerDialog can't be built (its only constructor passes no context): its layout is checked
        View drawer = LayoutInflater.from(host).inflate(R.layout.dialog_house_drawer, null);
        // A RecyclerView under the list id shows that the layout inflated with the expected view
        // class.
        assertTrue(drawer.findViewById(R.id.rv_house_drawer) instanceof RecyclerView);
    }
}
