package com.pelvinia.rooshi;

import com.hyphenate.chat.EMClient;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.base.BaseAppManager;
import com.pelvinia.rooshi.utils.SharedPrefs;
import com.pelvinia.rooshi.utils.TokenInvalidDialogUtil;
import com.pelvinia.rooshi.utils.im.ImUtils;
import com.pelvinia.rooshi.utils.searchhistory.SearchHistoryDbHelper;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The app as each test starts it. Robolectric keeps static state between tests, while the device
 * is new each time: the app's singletons that hold the previous test's app, preferences, dialog,
 * search history, activities and floating button are dropped, and so are the chat client with its
 * conversations, the chat helper's listener flag and the default EventBus, which the app installs
 * once per process.
 */
public class TestApp extends RooShiApplication {
    @Override
    public void onCreate() {
        clear(EventBus.class, "defaultInstance");
        clear(SharedPrefs.class, "instance");
        clear(TokenInvalidDialogUtil.class, "dialog");
        clear(SearchHistoryDbHelper.class, "instance");
        clear(EMClient.class, "instance");
        clear(ImUtils.class, "instance");
        clear(ImUtils.class, "listenerAdded");
        BaseAppManager.mActivityStack.clear();
        BaseActivity.floatView = null;
        BaseActivity.floatButtonIsShow = false;
        super.onCreate();
    }

    private static void clear(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, field.getType() == boolean.class ? Boolean.FALSE : null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
