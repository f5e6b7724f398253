/*
 * A precomputed EventBus subscriber index, which maps each subscriber class to its handler method
 * names and event types. The map is filled once in the static initializer. RooShiApplication then
 * installs the index through EventBus.builder().addIndex, so the bus can find handlers without
 * scanning each class by reflection. Each entry passes true to SimpleSubscriberInfo, so
 * superclasses are checked too. Entries that give only a name and an event type get EventBus's
 * defaults: POSTING thread mode, priority 0, not sticky.
 */
package com.pelvinia.rooshi;

import com.pelvinia.rooshi.event.ListRefreshEvent;
import com.pelvinia.rooshi.event.ComDeleteEvent;
import com.pelvinia.rooshi.event.ListRefreshEvent2;
import com.pelvinia.rooshi.event.GrabOrderRefreshEvent;
import com.pelvinia.rooshi.event.DownloadRefreshEvent;
import com.pelvinia.rooshi.event.EventMessage;
import com.pelvinia.rooshi.event.ActivityResultEvent;
import com.pelvinia.rooshi.event.ComparisonChangedEvent;
import com.pelvinia.rooshi.event.ConversationReadEvent;
import com.pelvinia.rooshi.event.LocationChangeEvent;
import com.pelvinia.rooshi.event.WhichPageEvent;
import com.pelvinia.rooshi.event.MessageGetEvent;
import com.pelvinia.rooshi.event.MessageReadEvent;
import com.pelvinia.rooshi.event.MessageReceiveEvent;
import com.pelvinia.rooshi.event.MyOrderRefreshEvent;
import com.pelvinia.rooshi.event.EarnestMoneyEvent;
import com.pelvinia.rooshi.event.PayResultEvent;
import com.pelvinia.rooshi.event.PasswordSetEvent;
import com.pelvinia.rooshi.entity.EntrustEvent;
import com.pelvinia.rooshi.main.MainActivity;
import com.pelvinia.rooshi.main.fragment.HouseMapFragment;
import com.pelvinia.rooshi.main.fragment.MineFragment;
import com.pelvinia.rooshi.main.fragment.HomeFragment;
import com.pelvinia.rooshi.modules.home.activity.ChatActivity;
import com.pelvinia.rooshi.modules.home.activity.ComparisonHousesActivity;
import com.pelvinia.rooshi.modules.home.activity.GrabOrderActivity;
import com.pelvinia.rooshi.modules.home.activity.MessageActivity;
import com.pelvinia.rooshi.modules.home.activity.MessageListActivity;
import com.pelvinia.rooshi.modules.house.housesource.HouseSourceDetailActivity;
import com.pelvinia.rooshi.modules.mine.activity.DelegateActivity;
import com.pelvinia.rooshi.modules.mine.activity.MineDownloadActivity;
import com.pelvinia.rooshi.modules.mine.activity.MineEarnestMoneyActivity;
import com.pelvinia.rooshi.modules.mine.activity.MineInfoActivity;
import com.pelvinia.rooshi.modules.myorder.MyOrderActivity;
import com.pelvinia.rooshi.widget.FilterLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Subscriber index for EventBus. */
public class EventBusSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class. It is written only during class initialisation and only
     * read after that.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // EventBus resolves each method by this exact name and parameter type. Renaming or
        // retyping a handler method therefore needs the same change here, or registering that
        // subscriber fails.
        putIndex(new SimpleSubscriberInfo(ComparisonHousesActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshData", ComparisonChangedEvent.class),
        }));

        // Two handlers share EventMessage, so each posted EventMessage calls both methods on a
        // registered MineFragment.
        putIndex(new SimpleSubscriberInfo(MineFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserLogin", EventMessage.class),
            new SubscriberMethodInfo("onUserInfoEdit", EventMessage.class),
        }));

        putIndex(new SimpleSubscriberInfo(GrabOrderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshFromJpush", EntrustEvent.class),
            new SubscriberMethodInfo("toRefresh", GrabOrderRefreshEvent.class),
        }));

        // The name must match the declared method exactly as spelled, so "onRefres" refers to a
        // method of that name.
        putIndex(new SimpleSubscriberInfo(MineDownloadActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefres", DownloadRefreshEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(MineInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPasswordSetSuccess", PasswordSetEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(HouseSourceDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onComDelete", ComDeleteEvent.class),
            new SubscriberMethodInfo("onPayResult", PayResultEvent.class),
        }));

        // The name "onMessageRead" appears with two event types. These are overloads, and each one
        // is resolved by its own parameter type.
        putIndex(new SimpleSubscriberInfo(MessageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageRead", MessageReadEvent.class),
            new SubscriberMethodInfo("onMessageRead", MessageReceiveEvent.class),
            new SubscriberMethodInfo("onListRefresh", ListRefreshEvent.class),
            new SubscriberMethodInfo("onMessageGet", MessageGetEvent.class),
        }));

        // MessageGetEvent is also indexed for ChatActivity and MessageActivity, so one post
        // reaches every one of these that is registered.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("toWhitchPage", WhichPageEvent.class),
            new SubscriberMethodInfo("rereshData", EventMessage.class),
            new SubscriberMethodInfo("onGetMessage", MessageGetEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(ChatActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetMessage", MessageGetEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(FilterLayout.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFilterAll", ActivityResultEvent.class),
        }));

        // ListRefreshEvent2 is handled by refreshList here, and also in DelegateActivity and
        // MyOrderActivity.
        putIndex(new SimpleSubscriberInfo(MineEarnestMoneyActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPayResult", PayResultEvent.class),
            new SubscriberMethodInfo("onRefreshFromJoush", EarnestMoneyEvent.class),
            new SubscriberMethodInfo("refreshList", ListRefreshEvent2.class),
        }));

        putIndex(new SimpleSubscriberInfo(DelegateActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshList", ListRefreshEvent2.class),
        }));

        putIndex(new SimpleSubscriberInfo(MyOrderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("toRefrresh", MyOrderRefreshEvent.class),
            new SubscriberMethodInfo("refreshList", ListRefreshEvent2.class),
        }));

        putIndex(new SimpleSubscriberInfo(HouseMapFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("changeLocation", LocationChangeEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(MessageListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageRecive", MessageReceiveEvent.class),
        }));

        // HomeFragment handles three separate event types, and ConversationReadEvent is indexed
        // only here.
        putIndex(new SimpleSubscriberInfo(HomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSysMessageRecive", MessageReceiveEvent.class),
            new SubscriberMethodInfo("onMessageRead", MessageReadEvent.class),
            new SubscriberMethodInfo("OnIMMessageRead", ConversationReadEvent.class),
        }));

    }

    /**
     * If a class is added twice, the later entry replaces the earlier one.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class that is not in the map gives null, and EventBus then finds that class's handlers
        // by reflection instead.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
