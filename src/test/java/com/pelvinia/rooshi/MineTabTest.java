/*
 * Drives the app's screens as a stack of Robolectric activity controllers and moves each one
 * through the lifecycle the way the system would between user actions. start() pauses whatever is
 * on top and pushes a fully set-up controller. top() finds the newest screen that is not
 * finishing. settle() runs before every tap: it waits out the click throttle, destroys screens
 * that finished, and resumes the top if this class had paused it. started() and follow() read the
 * intents the app fires, so the next screen is built from the app's own request. The paused set is
 * shared by start() and settle(), and it decides which pause and resume calls are still owed.
 */
package com.pelvinia.rooshi;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import com.pelvinia.rooshi.entity.UserEntity;
import com.pelvinia.rooshi.httprequest.RetrofitUtil;
import com.pelvinia.rooshi.main.MainActivity;
import com.pelvinia.rooshi.modules.login.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Taps and reads the screens; as the system does, it pauses, destroys and resumes them. */
abstract class MineTabTest extends AppTest {
    /**
     * Every controller built by start(), oldest first. Finished ones stay in the list, so top()
     * has to skip them.
     */
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    /**
     * Controllers paused by this class and not yet resumed or destroyed. settle() checks
     * membership so it never pauses a screen twice before stopping it.
     */
    private final Set<ActivityController<? extends Activity>> paused = new HashSet<>();

    /**
     * The old top is paused first so only one screen is resumed at a time. A null intent is
     * allowed, as mineTab() passes.
     */
    protected <A extends Activity> A start(Class<A> type, Intent intent) {
        if (top() != null) {
            paused.add(top().pause());
        }
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        running.add(controller);
        return controller.get();
    }

    /**
     * Scans from the newest controller down. For example, with [main, login] where login is
     * finishing, main is returned. Returns null when the stack is empty or every screen is
     * finishing.
     */
    private ActivityController<? extends Activity> top() {
        for (int i = running.size() - 1; i >= 0; i--) {
            if (!running.get(i).get().isFinishing()) {
                return running.get(i);
            }
        }
        return null;
    }

    protected MainActivity mineTab() {
        MainActivity main = start(MainActivity.class, null);
        ((BottomNavigationView) find(main, R.id.navigation_main)).setSelectedItemId(R.id.item_navi_mine);
        // Selecting the tab does not make its content present immediately, so this waits for the
        // settings row before handing main back.
        waitUntil(() -> main.findViewById(R.id.ll_mine_setting) != null);
        return main;
    }

    /** The next screen of the app started; system ones (permission prompts) are passed over. */
    protected Intent started() {
        // Drains the queue of started intents. Intents with no component are consumed and dropped,
        // and null comes back once the queue is empty.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                return i;
            }
        }
        return null;
    }

    /** Starts the screen the app starts, on a background answer too. */
    @Override
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A follow() {
        // A one-element array lets the lambda store the intent it found, because captured locals
        // must be effectively final.
        Intent[] next = {null};
        waitUntil(() -> (next[0] = started()) != null);
        try {
            // Builds the named class through start(), so the current top is paused. The unchecked
            // cast relies on the caller's A matching that class.
            return start((Class<A>) Class.forName(next[0].getComponent().getClassName()), next[0]);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    protected void assertStarted(Class<? extends Activity> type) {
        // Consumes the intent. If none was started, started() returns null and this throws instead
        // of reporting an assertion failure.
        assertEquals(type.getName(), started().getComponent().getClassName());
    }

    /** Not AppTest's tap: settle() first moves the screens' lifecycle on, as the system would between taps. */
    @Override
    protected void tap(View view) {
        settle();
        view.performClick();
    }

    /** Waits out the app's 500 ms between taps (ClickUtil); finished screens go, the top resumes. */
    protected void settle() {
        try {
            // The extra 10 ms keeps the next click clear of the throttle window.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        advance(0);
        for (ActivityController<? extends Activity> c : running) {
            // Only finishing screens that are not yet destroyed are torn down. remove() returning
            // true means start() already paused the screen, so it goes straight to stop; otherwise
            // it is paused first.
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                (paused.remove(c) ? c : c.pause()).stop().destroy();
            }
        }
        // With no top, remove(null) is false and nothing is resumed. A top this class never paused
        // is already resumed and is left alone.
        if (paused.remove(top())) {
            top().resume();
        }
    }

    protected static boolean shown(Activity activity, int id) {
        // isShown() is true only when the view and all its ancestors are visible.
        return find(activity, id).isShown();
    }

    protected LoginActivity loginFromMineTab(MainActivity main) throws Exception {
        tap(main, R.id.btn_mine_to_login);
        // Following the intent pushes the login screen and pauses main.
        return follow();
    }

    protected void logIn(LoginActivity login, String phone, String password) throws Exception {
        type(login, R.id.edt_login_phone, phone);
        type(login, R.id.edt_login_password, password);
        tap(login, R.id.btn_login_login);
        // Returns only after login finishes itself, so the next settle() destroys it and resumes
        // the screen below.
        waitUntil(login::isFinishing);
    }

    protected UserEntity savedUser() {
        // Reads the user entity RetrofitUtil stores for the app, letting a test check what logging
        // in saved.
        return RetrofitUtil.getUserEntity(app);
    }
}
