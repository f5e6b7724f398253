package com.pelvinia.rooshi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvinia.rooshi.api.UserApi;
import com.pelvinia.rooshi.entity.UserEntity;
import com.pelvinia.rooshi.httprequest.RetrofitUtil;
import com.pelvinia.rooshi.utils.DesUtil;
import com.pelvinia.rooshi.utils.SharedPrefs;
import com.pelvinia.rooshi.utils.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the backend stand-in, reached through the app's own base-URL
 * setting. The test plays the host's part: it starts the activities that the app asks for.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    protected BackendServer backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        app = RuntimeEnvironment.getApplication();
        SharedPrefs prefs = SharedPrefs.getInstance(app);
        prefs.putString("isUseBaseUrl", "1");
        prefs.putString("MY_BASE_URL", "http://127.0.0.1:" + backend.port() + "/maya/api/");
        RetrofitUtil.getInstance(app);
        RetrofitUtil.resetRetrofit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds, while background requests finish. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not reached in 10 s");
    }

    /** Lets the app's delayed messages run. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <A extends Activity> A launch(Class<A> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <A extends Activity> A launch(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the app started last, started as the system would start it. */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A follow() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        try {
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in through the app's own request path and saves the user as LoginActivity does. */
    protected UserEntity loginAs(String account, String password, String type) throws Exception {
        UserEntity user = RetrofitUtil.getInstance(app).create(UserApi.class)
                .login(account, DesUtil.encrypt(password, "DES_KEY_PASSWORD"), type).blockingFirst();
        UserManager.getInstance().saveUser(app, user);
        return user;
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V find(Activity activity, int id) {
        V view = (V) activity.findViewById(id);
        assertNotNull(view);
        return view;
    }

    /** A person's pause: the main looper and background requests run on for this long. */
    protected static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() >= end);
    }

    /** A tap as a person makes it: after ClickUtil's 500 ms between taps; then the main looper runs. */
    protected void tap(View view) {
        pause(510);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void tap(Activity activity, int id) {
        tap(find(activity, id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) find(activity, id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) find(activity, id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(toast()));
    }

    /** The row at an adapter position of a list, scrolled to and laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil(() -> {
            advance(20);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static View row(Activity activity, int list, int position) {
        return row((RecyclerView) find(activity, list), position);
    }

    /** Draws the activity's window into target/screens/NAME.png (needs native graphics). */
    protected static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
