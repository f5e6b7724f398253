/*
 * Shared helpers for the order and broker tests, built on AppTest's taps and waits. pick() finds
 * the option picker by the shape of the newest dialog's view tree, selects a row and presses the
 * picker's confirm button. shown() and next() wait until the app asks for a given activity, then
 * build it from that intent. Unlike MineTabTest, they do not pause the screen that asked. Further
 * helpers log in and open home, switch to the mine tab, count list items, confirm the call dialog
 * to read the dialed number, and press OK on the latest alert.
 */
package com.pelvinia.rooshi;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelvinia.rooshi.main.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the order and broker job tests share: pickers, the screens the app starts, list sizes, calls. */
abstract class OrdersAppTest extends AppTest {

    @Before
    public void grantCalls() {
        // Granted before each test so the call flow that dial() drives can start the call intent.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /** Chooses a row of the option picker on screen and confirms it. */
    static void pick(int row) {
        waitUntil(() -> picker() != null);
        // Selects the row, passing the row as both position and id. It then clicks the third child
        // of the first child of the list's parent, which is the picker's confirm button.
        picker().performItemClick(null, row, row);
        ((ViewGroup) ((ViewGroup) picker().getParent()).getChildAt(0)).getChildAt(2).performClick();
    }

    private static ListView picker() {
        // Only the newest dialog is considered, and a missing or hidden one gives null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog == null || !dialog.isShowing() ? null
                : ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The picker is recognised by its layout: the content's first child is a ViewGroup whose
        // second child is a ListView. Any other dialog gives null, so pick() keeps waiting.
        return root instanceof ViewGroup && ((ViewGroup) root).getChildAt(1) instanceof ListView
                ? (ListView) ((ViewGroup) root).getChildAt(1) : null;
    }

    /** The activity the app starts next, once it asks for it, shown as the system shows it. */
    <A extends Activity> ActivityController<A> shown(Class<A> type) {
        // peek leaves the intent queued, but only the head of the queue is checked. An unrelated
        // intent at the head keeps this waiting.
        waitUntil(() -> {
            Intent intent = shadowOf(app).peekNextStartedActivity();
            return intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName());
        });
        // The intent is consumed only now, and the screen is set up without pausing the caller.
        return Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup();
    }

    <A extends Activity> A next(Class<A> type) {
        // Discards the controller for callers that only need the activity.
        return shown(type).get();
    }

    MainActivity home(String account, String password, String type) throws Exception {
        // Logs in directly rather than through the login screen, then waits for a home tool view,
        // which is present only once the home content is in place.
        loginAs(account, password, type);
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> main.findViewById(R.id.tv_home_tool_grab) != null);
        return main;
    }

    static void mine(MainActivity main) {
        ((BottomNavigationView) find(main, R.id.navigation_main)).setSelectedItemId(R.id.item_navi_mine);
        // Requires the settings row to be both present and shown, not merely inflated.
        waitUntil(() -> main.findViewById(R.id.ll_mine_setting) != null && main.findViewById(R.id.ll_mine_setting).isShown());
    }

    static int rows(Activity activity, int list) {
        // Counts adapter items, not laid-out children, so rows scrolled off screen still count.
        return ((RecyclerView) find(activity, list)).getAdapter().getItemCount();
    }

    /** Confirms the call dialog on screen and answers the number the app dials. */
    String dial(FragmentActivity activity) {
        // The call dialog is a fragment found by its tag.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("callPhoneDialog") != null);
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("callPhoneDialog")).getDialog();
        tap(dialog.findViewById(R.id.tv_call_go));
        // Consumes the started intent, so it cannot be seen again by a later next().
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // For a tel: URI the scheme-specific part is the bare number.
        return call.getData().getSchemeSpecificPart();
    }

    static void confirm() {
        // Presses OK on the newest alert dialog; it throws if none has been shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
