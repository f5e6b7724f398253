/*
 * Covers the news list, the message centre with its system messages and IM chats, and the JPush
 * notifications the app receives. The tests send JPush-shaped broadcasts through push, so the
 * receivers declared in the app's manifest handle them, and they read the activities started in
 * reply through startedUntil. Recorder is registered on EventBus's default bus so that the events
 * a push posts can be counted in order. IM setup runs through EMClient, which keeps its own shared
 * login state.
 */
package com.pelvinia.rooshi;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.pelvinia.rooshi.base.H5Activity;
import com.pelvinia.rooshi.entity.EntrustEvent;
import com.pelvinia.rooshi.event.EarnestMoneyEvent;
import com.pelvinia.rooshi.main.MainActivity;
import com.pelvinia.rooshi.modules.home.activity.MessageActivity;
import com.pelvinia.rooshi.modules.home.activity.MessageListActivity;
import com.pelvinia.rooshi.modules.home.activity.NewsActivity;
import com.pelvinia.rooshi.receiver.JPushReceiver;
import com.pelvinia.rooshi.widget.BadgeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageJobsTest extends AppTest {

    /** Records the push events the lists refresh on. */
    public static class Recorder {
        /**
         * Holds events of both types in one list, in the order they arrived, so a test can check
         * the order as well as the count.
         */
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onEntrust(EntrustEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onEarnestMoney(EarnestMoneyEvent event) {
            events.add(event);
        }
    }

    private MainActivity home() {
        MainActivity main = launch(MainActivity.class);
        // Drains every intent that MainActivity started on launch, so that the next follow or
        // startedUntil begins from an empty queue.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the location and overlay prompts are the user's to answer
        }
        return main;
    }

    /** JPush's broadcast for a notification, as the receivers registered in the manifest get it. */
    private static Intent jpush(String action, String extra) {
        // Builds the action by adding the given suffix to JPush's prefix; the extra holds the JSON
        // text that the receivers read for the notification's type.
        return new Intent("cn.jpush.android.intent." + action).putExtra("cn.jpush.android.EXTRA", extra);
    }

    private void push(String action, String extra) {
        // setPackage limits the broadcast to receivers inside this app; advance(0) then runs the
        // work that receiving it queued.
        app.sendBroadcast(jpush(action, extra).setPackage(app.getPackageName()));
        advance(0);
    }

    /** Names of the activities the app starts, in order, up to the one named last. */
    private List<String> startedUntil(String last) {
        List<String> names = new ArrayList<>();
        waitUntil(() -> {
            // Each intent drawn in one poll is inserted at the index where that poll began, so
            // within one poll a later draw lands before an earlier one, while intents from earlier
            // polls stay ahead. Draining is repeated until the named activity shows up, because
            // the app may start its activities over several loop turns.
            int end = names.size();
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                // Only the simple class name is kept, so the tests compare names such as
                // "MainActivity".
                names.add(end, i.getComponent().getClassName().replaceAll(".*\\.", ""));
            }
            return names.contains(last);
        });
        return names;
    }

    @Test
    public void homeNewsMoreOpensThePagedNewsNewestFirstAndAnItemOpensItsArticle() {
        MainActivity main = home();
        tap(main, R.id.tv_home_news_more);
        NewsActivity news = follow();
        RecyclerView list = find(news, R.id.rv_news);
        // The first page has to be bound before rows 0 and 1 can be read.
        waitUntil(() -> list.getAdapter().getItemCount() >= 5);
        assertEquals("经纪人带看服务规范更新", text(row(list, 0), R.id.tv_news_list_title));
        assertEquals("03-25 09:00", text(row(list, 1), R.id.tv_news_list_date));
        row(list, 1).performClick();
        H5Activity article = follow();
        assertEquals("东城区写字楼租金一季度小幅回升", text(article, R.id.tv_title));
        // The article body is loaded as HTML data rather than from a URL, so the text is checked
        // in the data last passed to the WebView.
        assertTrue(shadowOf((WebView) find(article, R.id.wv_commen)).getLastLoadDataWithBaseURL().data
                .contains("一季度东城区甲级写字楼平均租金环比上涨1.2%"));
    }

    @Test
    public void messageCentreShowsTheLatestSystemMessageTheUnreadCountAndOpensAChat() throws Exception {
        loginAs("13800000001", "rooshi123", "1");
        // createAccount throws when the account already exists, and the test goes on to log in
        // either way.
        try {
            EMClient.getInstance().createAccount("1", "IM_PASSWORD_PLACEHOLDER");
        } catch (HyphenateException alreadyMade) {
            // the account lives on from an earlier login
        }
        EMClient.getInstance().login("1", "IM_PASSWORD_PLACEHOLDER", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String message) {
                // A failed IM login fails the test.
                throw new AssertionError(message);
            }

            public void onProgress(int progress, String status) {
            }
        });
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("101");
        message.addBody(new EMTextMessageBody("您好，东华广场的房子还在"));
        EMClient.getInstance().chatManager().receiveMessage(message);
        // Read after the message has been received, so the count already includes it.
        int unreadChats = EMClient.getInstance().chatManager().getUnreadMessageCount();

        MainActivity main = home();
        BadgeView homeBadge = find(main, R.id.bv_home_message_count);
        // The home badge adds the two unread system messages to the unread chat messages, while
        // the centre's badge below counts only the two system ones.
        waitUntil(() -> homeBadge.getCurrentCount() == 2 + unreadChats);
        tap(main, R.id.rl_home_message);
        MessageActivity centre = follow();
        TextView latest = find(centre, R.id.tv_message_sys_tip);
        waitUntil(() -> "诚意金待支付".contentEquals(latest.getText()));
        assertEquals(2, ((BadgeView) find(centre, R.id.bv_home_message_count)).getCurrentCount());

        ListView chats = find(centre, R.id.list);
        waitUntil(() -> chats.getChildCount() > 0);
        View chat = chats.getChildAt(0);
        // The first child of the chat row starts with the sender's IM id followed by two spaces
        // and a parenthesis.
        assertTrue(((TextView) ((ViewGroup) chat).getChildAt(0)).getText().toString().startsWith("101  ("));
        assertEquals("您好，东华广场的房子还在", ((TextView) ((ViewGroup) chat).getChildAt(1)).getText());
        chat.performClick();
        // The chat screen may be started a little after the click, so the test waits for it before
        // follow.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("王磊", text(follow(), R.id.tv_title));
        // Opening the chat marks its messages read.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("101").getUnreadMsgCount());
    }

    @Test
    public void theSystemRowListsTheMessagesAndATapMarksOneReadAndOpensIt() throws Exception {
        loginAs("13800000001", "rooshi123", "1");
        MessageActivity.start(app, 2);
        MessageActivity centre = follow();
        tap(centre, R.id.ll_message_sys);
        MessageListActivity messages = follow();
        RecyclerView list = find(messages, R.id.rv_message_list);
        // Three system messages are seeded for this user, newest first; only the unread ones show
        // the red point.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        View newest = row(list, 0);
        assertEquals("诚意金待支付", text(newest, R.id.tv_message_item_title));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.iv_message_red_point).getVisibility());

        newest.performClick();
        H5Activity content = follow();
        assertEquals("诚意金待支付", text(content, R.id.tv_title));
        BadgeView badge = find(centre, R.id.bv_home_message_count);
        // Opening an unread message marks it read, so the centre's badge drops to 1.
        waitUntil(() -> badge.getCurrentCount() == 1);
        assertFalse(row(list, 0).findViewById(R.id.iv_message_red_point).isShown());
    }

    @Test
    public void receivedPushesPostTheirEventsAndTheMessageScreensRefresh() throws Exception {
        Recorder recorder = new Recorder();
        // The recorder is registered before any push, so both events sent later are recorded.
        EventBus.getDefault().register(recorder);
        loginAs("broker01", "broker123", "2");
        MessageActivity.start(app, 0);
        MessageActivity centre = follow();
        BadgeView badge = find(centre, R.id.bv_home_message_count);
        push("NOTIFICATION_RECEIVED", "{\"type\":\"10\"}");
        // A type 10 push adds one unread system message and raises the badge.
        waitUntil(() -> badge.getCurrentCount() == 1);

        tap(centre, R.id.ll_message_sys);
        MessageListActivity messages = follow();
        SwipeRefreshLayout spinner = find(messages, R.id.srl_messagelist);
        RecyclerView list = find(messages, R.id.rv_message_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The receiver is called directly, with no advance afterwards, so the list's refresh can
        // be seen in progress before the main looper runs it.
        new JPushReceiver().onReceive(app, jpush("NOTIFICATION_RECEIVED", "{\"type\":\"10\"}"));
        assertTrue(spinner.isRefreshing());
        waitUntil(() -> !spinner.isRefreshing());
        assertEquals("新的委托待抢单", text(row(list, 0), R.id.tv_message_item_title));

        push("NOTIFICATION_RECEIVED", "{\"type\":\"7\"}");
        push("NOTIFICATION_RECEIVED", "{\"type\":\"8\"}");
        // Type 7 posts an EntrustEvent and type 8 an EarnestMoneyEvent, recorded in that order.
        assertEquals(2, recorder.events.size());
        assertTrue(recorder.events.get(0) instanceof EntrustEvent);
        assertTrue(recorder.events.get(1) instanceof EarnestMoneyEvent);
    }

    @Test
    public void anOpenedNotificationOpensMainThenTheScreenOfItsType() throws Exception {
        loginAs("broker01", "broker123", "2");
        push("NOTIFICATION_OPENED", "{\"type\":\"7\"}");
        List<String> grab = startedUntil("GrabOrderActivity");
        // Opening any notification first starts MainActivity, and the screen for its type comes
        // after it.
        assertEquals("MainActivity", grab.get(0));
        // The data field is itself JSON sent as a string, hence the escaped quotes.
        push("NOTIFICATION_OPENED", "{\"type\":\"8\",\"data\":\"{\\\"brokerId\\\":\\\"101\\\"}\"}");
        startedUntil("MineEarnestMoneyActivity");
        push("NOTIFICATION_OPENED", "{\"type\":\"8\",\"data\":\"{\\\"brokerId\\\":\\\"102\\\"}\"}");
        // With brokerId 102 the app starts only MainActivity and no screen for the type.
        assertEquals("[MainActivity]", startedUntil("MainActivity").toString());
        push("NOTIFICATION_OPENED", "{\"type\":\"10\"}");
        // Type 10 opens the message centre and then its system list, behind MainActivity.
        assertEquals("[MainActivity, MessageActivity, MessageListActivity]",
                startedUntil("MessageListActivity").toString());
    }
}
