/*
 * Drives the app's launch in Robolectric against the backend that AppTest starts.
 * startFromLauncher builds the splash from the launcher intent, advance runs its delayed messages,
 * and follow() starts the activity the app asked for, so each step needs the previous screen to
 * have requested one. show prints the screen and tab and writes a screenshot. The first test walks
 * the guide, home and three more tabs and then starts again; the second leaves the splash early.
 */
package com.pelvinia.rooshi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvinia.rooshi.main.MainActivity;
import com.pelvinia.rooshi.modules.login.activity.LeadActivity;
import com.pelvinia.rooshi.modules.login.activity.LoadingActivity;
import com.pelvinia.rooshi.utils.SharedPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import io.paperdb.Paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as a person starts it from the launcher: splash, the guide on a first run, then
 * the four tabs of MainActivity with the backend's data. Prints what shows and writes a PNG of each
 * screen to target/screens. `mvn -B test -Dtest=AppStartTest` is the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest extends AppTest {

    /**
     * Uses the package manager's launch intent, so the splash gets the same action and category a
     * launcher tap gives.
     */
    private Activity startFromLauncher() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = launch(LoadingActivity.class, launcher);
        show(splash, null, "1-splash");
        return splash;
    }

    /**
     * tab is null for screens without a bottom tab; it only changes the printed line, never the
     * PNG name.
     */
    private static void show(Activity activity, String tab, String png) throws Exception {
        System.out.println("showing " + activity.getClass().getSimpleName() + (tab == null ? "" : ", tab " + tab));
        screenshot(activity, png);
    }

    @Test
    public void firstRunShowsTheGuideThenTheFourTabsAndTheNextRunGoesStraightToMain() throws Exception {
        // Granted before launch, so no permission request is queued as the next started activity
        // that follow() would take instead of the next screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        startFromLauncher();
        // Waits for the Paper entry that a background request fills, then runs the splash's 2000
        // ms of delayed messages.
        waitUntil(() -> Paper.book().read("FilterDataKey") != null);
        advance(2000);

        // On a first run "lead_key" is unset, so the splash asks for the guide.
        LeadActivity lead = follow();
        show(lead, null, "2-guide");
        find(lead, R.id.btn_lead_skip).performClick();
        MainActivity main = follow();
        assertTrue(lead.isFinishing());
        // Skipping stores false under "lead_key" (read with default true); the second start in
        // this test relies on it.
        assertFalse(SharedPrefs.getInstance(app).getBoolean("lead_key", true));

        RecyclerView estates = find(main, R.id.rv_home_real_estate);
        // The home list fills asynchronously from the backend, so the screenshot waits for at
        // least one item.
        waitUntil(() -> estates.getAdapter() != null && estates.getAdapter().getItemCount() > 0);
        show(main, "首页", "3-home");
        BottomNavigationView navigation = (BottomNavigationView) find(main, R.id.navigation_main);
        String[] names = {"房源", "地图", "我的"};
        int[] tabs = {R.id.item_navi_house, R.id.item_navi_map, R.id.item_navi_mine};
        int[] shown = {R.id.rv_house_main, R.id.bmapView, R.id.btn_mine_to_login};
        // Arrays pair by index: tab label, menu item and a view shown only once that tab is up; i
        // = 0..2 gives the PNG names 4-房源, 5-地图 and 6-我的.
        for (int i = 0; i < tabs.length; i++) {
            navigation.setSelectedItemId(tabs[i]);
            int view = shown[i];
            // Copied to an effectively final local so the lambda can capture it.
            waitUntil(() -> main.findViewById(view) != null && main.findViewById(view).isShown());
            if (i == 0) {
                RecyclerView houses = find(main, R.id.rv_house_main);
                // The house tab loads its own list, so it gets a second wait before the
                // screenshot.
                waitUntil(() -> houses.getAdapter().getItemCount() > 0);
            }
            show(main, names[i], (4 + i) + "-" + names[i]);
        }

        // Same launcher start with "lead_key" now false, so after the delay the splash must open
        // MainActivity directly.
        startFromLauncher();
        advance(2000);
        Activity again = follow();
        assertEquals(MainActivity.class, again.getClass());
        show(again, "首页", "7-next-start");
    }

    @Test
    public void leavingTheSplashBeforeItsTwoSecondsOpensNothing() {
        // With the guide flag cleared the splash would go to MainActivity, so any started intent
        // would show up below.
        SharedPrefs.getInstance(app).putBoolean("lead_key", false);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<LoadingActivity> splash = Robolectric.buildActivity(LoadingActivity.class, launcher).setup();
        // finish() and the full teardown happen before the 2000 ms delay has run; null after
        // advance means the delayed start was dropped.
        splash.get().finish();
        splash.pause().stop().destroy();
        advance(2000);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
