// Stand-in for the Hyphenate chat SDK (com.hyphenate): written from this app's calls; keeps accounts and messages on the device.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static EMClient instance;
    private Context context;
    private String currentUser;
    private final Map<String, String> accounts = new HashMap<>();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public synchronized void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        for (Map.Entry<String, ?> e : accountPrefs().getAll().entrySet()) {
            accounts.put(e.getKey(), (String) e.getValue());
        }
        currentUser = prefs().getString("current", currentUser);
        chatManager.loadAllConversations();
    }

    /**
     * The flag is ignored in this stub, unlike the Hyphenate SDK, which uses it to turn its debug
     * logging on or off.
     */
    public void setDebugMode(boolean debugMode) {
    }

    /** Chat data of this device; null (memory only) before init. */
    SharedPreferences prefs() {
        return context == null ? null : context.getSharedPreferences("em_chat", Context.MODE_PRIVATE);
    }

    private SharedPreferences accountPrefs() {
        return context.getSharedPreferences("em_accounts", Context.MODE_PRIVATE);
    }

    public synchronized void createAccount(String username, String password) throws HyphenateException {
        if (accounts.containsKey(username)) {
            throw new HyphenateException(EMError.USER_ALREADY_EXIST, "User already exist");
        }
        accounts.put(username, password);
        if (context != null) {
            accountPrefs().edit().putString(username, password).apply();
        }
    }

    /**
     * Checks the password against accounts kept on the device and calls back on the calling thread
     * before returning, unlike the SDK, which logs in against its server asynchronously.
     */
    public void login(String username, String password, EMCallBack callback) {
        synchronized (this) {
            String stored = accounts.get(username);
            if (stored == null) {
                callback.onError(EMError.USER_NOT_FOUND, "User not found");
                return;
            }
            if (!stored.equals(password)) {
                callback.onError(EMError.USER_AUTHENTICATION_FAILED, "Username or password is wrong");
                return;
            }
            setCurrentUser(username);
        }
        for (EMConnectionListener l : connectionListeners) {
            l.onConnected();
        }
        callback.onSuccess();
    }

    /**
     * Clears the user without contacting any server and ignores unbindToken, so onSuccess is
     * called at once on the calling thread.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        setCurrentUser(null);
        callback.onSuccess();
    }

    private synchronized void setCurrentUser(String user) {
        currentUser = user;
        if (context != null) {
            prefs().edit().putString("current", user).apply();
        }
        chatManager.loadAllConversations();
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** Test hook: reports a lost connection, e.g. EMError.USER_LOGIN_ANOTHER_DEVICE, to the listeners. */
    public void notifyDisconnected(int errorCode) {
        for (EMConnectionListener l : connectionListeners) {
            l.onDisconnected(errorCode);
        }
    }
}
