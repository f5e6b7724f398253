/*
 * Robolectric tests drive MainActivity's home tab against served data. They check the user home,
 * the switch to the broker home after a broker login, how a reported position is kept, the
 * floating button on inner screens, and the version check. Each test calls startMain first: it
 * grants both location permissions, launches MainActivity into the main field and waits for the
 * estate list to get children, so estates, firstEstate and the opens helpers are only meaningful
 * after it. The opens helpers click a view, assert the class of the next started activity and
 * return its intent so callers can check extras.
 */
package com.pelvinia.rooshi;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.base.H5Activity;
import com.pelvinia.rooshi.entity.UserHomeData;
import com.pelvinia.rooshi.event.EventMessage;
import com.pelvinia.rooshi.global.AppGlobals;
import com.pelvinia.rooshi.main.MainActivity;
import com.pelvinia.rooshi.modules.home.activity.EntrustedByOwnerActivity;
import com.pelvinia.rooshi.modules.home.activity.FindHouseActivity;
import com.pelvinia.rooshi.modules.home.activity.GoldStewardActivity;
import com.pelvinia.rooshi.modules.home.activity.GoldStewardDetailsActivity;
import com.pelvinia.rooshi.modules.home.activity.GrabOrderActivity;
import com.pelvinia.rooshi.modules.home.activity.MessageActivity;
import com.pelvinia.rooshi.modules.home.activity.NewsActivity;
import com.pelvinia.rooshi.modules.home.adapter.RealEstateAdapter;
import com.pelvinia.rooshi.modules.house.calculator.CalculatorActivity;
import com.pelvinia.rooshi.modules.house.housedetail.HouseDetailActivity;
import com.pelvinia.rooshi.modules.login.activity.LoginActivity;
import com.pelvinia.rooshi.modules.mine.activity.MineSettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page (user and broker), locating, the floating home button and the update check. */
public class HomeJobsTest extends AppTest {
    /**
     * Set only by startMain; every helper below reads it, so startMain must run first in each
     * test.
     */
    private MainActivity main;

    private void startMain() {
        // Granted ahead of the launch, so starting the home does not wait on a permission answer.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        main = launch(MainActivity.class);
        // The estate list getting children is the one sign of loaded home data that startMain
        // waits for; later reads of other sections either trust it or wait on their own.
        waitUntil(() -> estates().getChildCount() > 0);
    }

    private RecyclerView estates() {
        return find(main, R.id.rv_home_real_estate);
    }

    /**
     * Returns null instead of throwing while the adapter has no data, so it can sit inside a
     * waitUntil condition before the list loads.
     */
    private String firstEstate() {
        List<UserHomeData.RealEstateBean> data = ((RealEstateAdapter) estates().getAdapter()).getData();
        return data.isEmpty() ? null : data.get(0).getName();
    }

    /**
     * getNextStartedActivity takes the intent off Robolectric's queue, so each call sees the
     * activity started by this click and not an earlier one; a click that starts nothing leaves
     * next null and the test fails on getComponent.
     */
    private Intent opens(View view, Class<?> screen) {
        view.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private Intent opens(int id, Class<?> screen) {
        return opens(find(main, id), screen);
    }

    /**
     * Scans every dialog shown so far, not only the latest, and matches on the title prefix;
     * returns null when no dialog has it, which the first test asserts.
     */
    private static AlertDialog updateOffer() {
        for (android.app.Dialog d : ShadowAlertDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) d).getTitle()).startsWith("发现新版本")) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void userHomeShowsTheBackendsDataAndOpensEachEntry() throws Exception {
        // The third argument is 1 here; the broker test logs in with 2 and gets the broker layout.
        loginAs("13800000001", "rooshi123", "1");
        startMain();
        ViewGroup marquee = find(main, R.id.mv_home_news);
        assertEquals("东城区写字楼租金一季度小幅回升", ((TextView) marquee.getChildAt(0)).getText());
        assertEquals("房贷利率下调，购房成本降低", text(main, R.id.tv_home_hot_news1));
        RecyclerView brokers = find(main, R.id.rv_home_steward);
        assertEquals("王磊", text(brokers.getChildAt(0), R.id.tv_steward_name));
        assertEquals("如是年龄5.0岁", text(brokers.getChildAt(0), R.id.tv_steward_details_year));
        assertEquals("东华广场", text(estates().getChildAt(0), R.id.tv_home_name));
        // The message badge gets its own wait, since startMain only waited for the estates.
        waitUntil(() -> find(main, R.id.bv_home_message_count).isShown());

        opens(R.id.tv_home_tool_steward, GoldStewardActivity.class);
        opens(R.id.tv_home_tool_entrust, EntrustedByOwnerActivity.class);
        opens(R.id.tv_home_tool_find, FindHouseActivity.class);
        opens(R.id.tv_home_tool_calculator, CalculatorActivity.class);
        opens(R.id.tv_home_news_more, NewsActivity.class);
        // The message screen receives the unread count as the int extra point; the served data
        // gives 2, and 0 would mean the extra was missing.
        assertEquals(2, opens(R.id.rl_home_message, MessageActivity.class).getIntExtra("point", 0));
        opens(marquee.getChildAt(0), H5Activity.class);
        opens(brokers.getChildAt(0).findViewById(R.id.ll_home_steward_item), GoldStewardDetailsActivity.class);
        // The estate id travels as a string extra, 1 for the first estate.
        assertEquals("1", opens(estates().getChildAt(0), HouseDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void loggingInAsABrokerSwitchesToTheBrokerHome() throws Exception {
        // Started logged out, so both the message entry and the entrust tool open the login screen
        // instead of their own screens.
        startMain();
        opens(R.id.rl_home_message, LoginActivity.class);
        opens(R.id.tv_home_tool_entrust, LoginActivity.class);

        loginAs("broker01", "broker123", "2");
        // Code 3 is posted by hand after the login so the home reloads; the wait then needs both
        // the broker layout and exactly two estates.
        EventBus.getDefault().post(new EventMessage(3));
        waitUntil(() -> find(main, R.id.ll_home_broker).isShown() && estates().getChildCount() == 2);
        assertFalse(find(main, R.id.ll_home_user).isShown());
        assertEquals("经纪人带看服务规范更新", text(main, R.id.tv_home_broker_news1));
        assertEquals("东华广场", text(estates().getChildAt(0), R.id.tv_agent_loupan_title));
        assertEquals("建国大厦", text(estates().getChildAt(1), R.id.tv_agent_loupan_title));
        opens(R.id.tv_home_tool_grab, GrabOrderActivity.class);
        opens(R.id.tv_home_broker_news1, H5Activity.class);
        // The second broker estate passes id 2 on to the detail screen.
        assertEquals("2", opens(estates().getChildAt(1), HouseDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void theReportedPositionIsKeptAndTheHomeReloadsOnceWithIt() throws Exception {
        // The stub_location preferences hold the position as strings; this first one puts the
        // nearest estate checked below at the top.
        app.getSharedPreferences("stub_location", 0).edit().putString("lat", "39.9160").putString("lng", "116.3570").commit();
        startMain();
        waitUntil(() -> "金融街中心".equals(firstEstate()));
        // AppGlobals.location keeps the last reported position; the string 116.3570 is read back
        // as 116.357.
        assertEquals(116.357, AppGlobals.location.getLongitude(), 1e-9);

        // A second, different position is written and a new request made while the home is already
        // shown.
        app.getSharedPreferences("stub_location", 0).edit().putString("lat", "39.9150").putString("lng", "116.4120").commit();
        main.locationClient.requestLocation();
        waitUntil(() -> AppGlobals.location.getLongitude() == 116.412);
        // The sleep and the clock advance give a reload the chance to happen; the first estate
        // staying the same shows the home did not reload for the second position, though
        // AppGlobals.location took it.
        Thread.sleep(500);
        advance(100);
        assertEquals("金融街中心", firstEstate());
    }

    @Test
    public void theFloatingButtonOnAnInnerScreenLeadsBackToMain() {
        // Overlay drawing is allowed before the launch; the check below expects the floating
        // button already attached to a window.
        ShadowSettings.setCanDrawOverlays(true);
        startMain();
        find(main, R.id.tv_home_tool_calculator).performClick();
        Activity inner = follow();
        // Read from BaseActivity's static field, not from the inner screen's views.
        View button = BaseActivity.floatButton;
        assertTrue(button.isAttachedToWindow());
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart are dispatched as raw touches to form a
        // tap on the button.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // The tap finishes only the inner screen; main keeps running.
        assertTrue(inner.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aNewerVersionIsOfferedAndTheSameVersionIsNot() {
        startMain();
        // The startup check with equal versions gives the up-to-date toast and no offer dialog.
        waitForToast("已是最新版本");
        assertNull(updateOffer());

        // Lowering the installed versionCode to 0 makes the next check find a newer version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        ((BottomNavigationView) find(main, R.id.navigation_main)).setSelectedItemId(R.id.item_navi_mine);
        waitUntil(() -> main.findViewById(R.id.ll_mine_setting) != null);
        find(main, R.id.ll_mine_setting).performClick();
        MineSettingActivity settings = follow();
        find(settings, R.id.rl_mine_setting_update).performClick();
        // The manual check from the settings screen shows the offer; its positive button starts an
        // intent whose data is the download address.
        waitUntil(() -> updateOffer() != null);
        updateOffer().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // peek waits without taking the intent, so getNextStartedActivity below still gets it.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals("http://www.app-server.example/download/rooshi.apk", download.getDataString());
    }
}
