/*
 * Exercises chat with the Hyphenate client. loginWithChat logs into the app and the chat service
 * and clears every conversation, so list counts start from zero; receive injects incoming messages
 * into the chat manager as if the server had sent them; texts flattens a view tree into its texts
 * for assertions. The first test opens chat from a house page and sends a card, text, picture and
 * voice message; the second checks the notification, its tap, and live refresh of open screens.
 */
package com.pelvinia.rooshi;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowLoupan;
import com.pelvinia.rooshi.entity.UserEntity;
import com.pelvinia.rooshi.event.MessageGetEvent;
import com.pelvinia.rooshi.main.MainActivity;
import com.pelvinia.rooshi.modules.home.activity.ChatActivity;
import com.pelvinia.rooshi.modules.home.activity.MessageActivity;
import com.pelvinia.rooshi.modules.house.housesource.HouseSourceDetailActivity;
import com.pelvinia.rooshi.utils.im.ImUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 44 (chat with a broker) and 45 (new-message notification), user 13800000001 (chat user "1"). */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatJobsTest extends AppTest {

    /** Logs in as LoginActivity does: app login, then chat register and login; starts with no conversations. */
    private void loginWithChat() throws Exception {
        UserEntity user = loginAs("13800000001", "rooshi123", "1");
        // A one-element array so the callback lambda can set it; waitUntil runs the looper until
        // it flips.
        boolean[] in = {false};
        // Register then login2, chained through Done, so login runs whether registration succeeded
        // or failed.
        ImUtils.getInstance().register(null, user, new Done(() -> ImUtils.getInstance().login2(null, user, new Done(() -> in[0] = true))));
        waitUntil(() -> in[0]);
        assertEquals("1", EMClient.getInstance().getCurrentUser());
        // Deletes every conversation with its messages (true), so the counts below start at zero.
        for (String id : EMClient.getInstance().chatManager().getAllConversations().keySet()) {
            EMClient.getInstance().chatManager().deleteConversation(id, true);
        }
    }

    /**
     * Adapter that runs the next step on both success and error and ignores progress.
     */
    private static class Done implements EMCallBack {
        private final Runnable then;

        Done(Runnable then) {
            this.then = then;
        }

        public void onSuccess() {
            then.run();
        }

        public void onError(int code, String error) {
            then.run();
        }

        public void onProgress(int progress, String status) {
        }
    }

    private static void receive(String from, EMMessageBody body) {
        // TXT for text bodies, IMAGE for any other body; only these two kinds are used here.
        EMMessage m = EMMessage.createReceiveMessage(body instanceof EMTextMessageBody ? EMMessage.Type.TXT : EMMessage.Type.IMAGE);
        m.setFrom(from);
        m.addBody(body);
        EMClient.getInstance().chatManager().receiveMessage(m);
    }

    /** The texts the view shows, one a line. */
    private static String texts(View v) {
        // A TextView adds its text and a newline; groups recurse in child order; any other view
        // adds nothing.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    @Test
    public void chatFromAHouseSendsTheCardTextPhotoAndVoiceAndShowsInMessages() throws Exception {
        loginWithChat();
        // House "101" is started from a bare activity, so follow() opens its detail screen.
        HouseSourceDetailActivity.start(launch(Activity.class), "101");
        HouseSourceDetailActivity house = follow();
        waitUntil(() -> text(house, R.id.tv_house_detail_house_name).length() > 0);
        find(house, R.id.ll_house_source_details_online).performClick();
        ChatActivity chat = follow();
        assertEquals("王磊", text(chat, R.id.tv_title));
        // Opening chat asks for RECORD_AUDIO; Robolectric records the request as a started
        // activity, taken off here so later follow() calls get the right intent.
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, shadowOf(chat).getLastRequestedPermission().requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());

        ListView list = ((EaseChatMessageList) find(chat, R.id.ecml_chat_message_list)).listView;
        // The single first row is the house card sent on opening; tapping it opens house "101"
        // again.
        waitUntil(() -> list.getChildCount() == 1 && texts(list).contains("东华广场A座1201"));
        assertTrue(list.getChildAt(0) instanceof EaseChatRowLoupan);
        list.getChildAt(0).performClick();
        Intent card = shadowOf(app).getNextStartedActivity();
        assertEquals(HouseSourceDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("101", card.getStringExtra("id"));

        ViewGroup menu = find(chat, R.id.ecim_input_menu);
        // Menu child 0 is the input bar (0 hold-to-talk, 1 text box, 2 send); child 1 of menu
        // child 1 opens the picture picker.
        ViewGroup bar = (ViewGroup) menu.getChildAt(0);
        ((EditText) bar.getChildAt(1)).setText("明天下午可以看房吗");
        bar.getChildAt(2).performClick();
        ((ViewGroup) menu.getChildAt(1)).getChildAt(1).performClick();
        File photo = new File(app.getCacheDir(), "room.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // Answers the picker with the written file, which the chat sends as a picture.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Granted before the press, so holding 3000 ms between down and up records a 3" voice
        // message.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View speak = bar.getChildAt(0);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        advance(3000);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 10, 10, 0));
        waitUntil(() -> list.getChildCount() == 4);
        // Rows 1 to 3 show text, picture and voice length in the order sent.
        assertEquals("明天下午可以看房吗\n[图片]\n[语音] 3\"\n", texts(list.getChildAt(1)) + texts(list.getChildAt(2)) + texts(list.getChildAt(3)));

        MessageActivity.start(chat, 0);
        MessageActivity messages = follow();
        ListView conversations = find(messages, R.id.list);
        waitUntil(() -> conversations.getChildCount() == 1);
        // One conversation, named by peer id 101 and showing its last message.
        assertEquals("101\n[语音] 3\"\n", texts(conversations.getChildAt(0)));
        conversations.getChildAt(0).performClick();
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        ChatActivity again = follow();
        assertEquals("王磊", text(again, R.id.tv_title));
    }

    @Test
    public void incomingMessageNotifiesTheTapOpensItsChatAndOpenScreensRefresh() throws Exception {
        loginWithChat();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO);
        launch(MainActivity.class);
        // Runs MainActivity's first second of delayed messages before anything arrives.
        advance(1000);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        receive("101", new EMTextMessageBody("您好，房子还在"));
        // The message from 101 posts notification 124 titled with the sender's name; the one from
        // 102 replaces it in place, so the count stays one.
        waitUntil(() -> shadowOf(nm).size() == 1);
        assertEquals("来自王磊", shadowOf(nm).getNotification(124).extras.getString(Notification.EXTRA_TITLE));
        receive("102", new EMImageMessageBody(new File("room.png")));
        waitUntil(() -> "来自张伟".equals(shadowOf(nm).getNotification(124).extras.getString(Notification.EXTRA_TITLE)));
        assertEquals("[图片消息]", shadowOf(nm).getNotification(124).extras.getString(Notification.EXTRA_TEXT));

        // Sending its content intent opens the chat with the latest sender, 张伟.
        shadowOf(nm).getNotification(124).contentIntent.send();
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        ChatActivity chat = follow();
        assertEquals("张伟", text(chat, R.id.tv_title));
        ListView list = ((EaseChatMessageList) find(chat, R.id.ecml_chat_message_list)).listView;
        waitUntil(() -> texts(list).equals("[图片]\n"));
        MessageActivity.start(chat, 0);
        MessageActivity messages = follow();
        ListView conversations = find(messages, R.id.list);
        receive("102", new EMTextMessageBody("明天见"));
        // With chat and message list both open, one message refreshes both: the chat gains the
        // text, 102 moves to the top, and 101 shows one unread "(1)".
        waitUntil(() -> texts(list).equals("[图片]\n明天见\n") && texts(conversations).startsWith("102\n明天见\n101  (1)\n"));

        // The notification text follows the latest message too.
        waitUntil(() -> "明天见".equals(shadowOf(nm).getNotification(124).extras.getString(Notification.EXTRA_TEXT)));

        // Read receipts (kind 2) are no new message: no notification.
        nm.cancelAll();
        // cancelAll first, so any notification seen after the 500 ms pause can only come from this
        // event.
        EMMessage sent = EMMessage.createTxtSendMessage("好的", "102");
        EventBus.getDefault().post(new MessageGetEvent(2, Collections.singletonList(sent)));
        pause(500);
        assertEquals(0, shadowOf(nm).size());
    }
}
