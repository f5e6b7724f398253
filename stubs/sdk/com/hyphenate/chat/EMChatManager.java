// Stand-in for the Hyphenate chat SDK (com.hyphenate): written from this app's calls; keeps accounts and messages on the device.
package com.hyphenate.chat;

import android.content.SharedPreferences;

import com.hyphenate.EMMessageListener;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> byUser = new HashMap<>();
    private Map<String, EMConversation> conversations = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private String loadedUser;

    private EMConversation conversation(String id) {
        EMConversation c = conversations.get(id);
        if (c == null) {
            c = new EMConversation(id);
            conversations.put(id, c);
        }
        return c;
    }

    /**
     * This always succeeds at once, on the calling thread, and stores the message on the device.
     * The SDK sends over the network and calls back later from its own thread, which may report an
     * error.
     */
    public void sendMessage(EMMessage message) {
        message.status = EMMessage.Status.INPROGRESS;
        conversation(message.getUserName()).messages.add(message);
        message.status = EMMessage.Status.SUCCESS;
        save();
        if (message.callback != null) {
            message.callback.onSuccess();
        }
    }

    /** Test hook: delivers a message from another user (made with EMMessage.createReceiveMessage). */
    public void receiveMessage(EMMessage message) {
        message.status = EMMessage.Status.SUCCESS;
        message.unread = true;
        conversation(message.getUserName()).messages.add(message);
        save();
        List<EMMessage> list = Collections.singletonList(message);
        // Listeners run on the thread that called receiveMessage. The SDK delivers incoming
        // messages from its own thread.
        for (EMMessageListener l : listeners) {
            l.onMessageReceived(list);
        }
    }

    public EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return createIfNotExists ? conversation(id) : conversations.get(id);
    }

    /** Conversations that hold messages, the most recent first. */
    public Map<String, EMConversation> getAllConversations() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation c : conversations.values()) {
            if (c.getLastMessage() != null) {
                list.add(c);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        Map<String, EMConversation> map = new LinkedHashMap<>();
        for (EMConversation c : list) {
            map.put(c.conversationId(), c);
        }
        return map;
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation c : conversations.values()) {
            count += c.getUnreadMsgCount();
        }
        return count;
    }

    public void markAllConversationsAsRead() {
        for (EMConversation c : conversations.values()) {
            c.markAllMessagesAsRead();
        }
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        // deleteMessages is ignored here: the conversation is dropped and the stored copy is
        // rewritten without its messages. The SDK keeps the local messages when false is passed.
        boolean removed = conversations.remove(id) != null;
        save();
        return removed;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Switches to the conversations of the current user, read from the device the first time. */
    public synchronized void loadAllConversations() {
        String user = EMClient.getInstance().getCurrentUser();
        if (Objects.equals(user, loadedUser)) {
            return;
        }
        loadedUser = user;
        conversations = user == null ? null : byUser.get(user);
        if (conversations != null) {
            return;
        }
        conversations = new HashMap<>();
        if (user == null) {
            return;
        }
        byUser.put(user, conversations);
        SharedPreferences prefs = EMClient.getInstance().prefs();
        if (prefs == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(prefs.getString("conv_" + user, "[]"));
            for (int i = 0; i < array.length(); i++) {
                EMMessage m = EMMessage.fromJson(array.getJSONObject(i));
                conversation(m.getUserName()).messages.add(m);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized void save() {
        SharedPreferences prefs = EMClient.getInstance().prefs();
        if (loadedUser == null || prefs == null) {
            return;
        }
        JSONArray array = new JSONArray();
        try {
            for (EMConversation c : conversations.values()) {
                for (EMMessage m : c.messages) {
                    array.put(m.toJson());
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        prefs.edit().putString("conv_" + loadedUser, array.toString()).apply();
    }
}
