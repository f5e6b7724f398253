/*
 * Holds the signed-in user's push binding as a lazily created singleton. saveUser saves the user
 * through RetrofitUtil and then sets the JPush alias, while setUser only sets the alias. The
 * handle methods only log the JPush results they receive.
 */
package com.pelvinia.rooshi.utils;

import android.content.Context;

import com.pelvinia.rooshi.entity.UserEntity;
import com.pelvinia.rooshi.httprequest.RetrofitUtil;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

/**
 * The signed-in user: saved to SharedPrefs ("user_info") and bound to the JPush alias (user id).
 */
public class UserManager {

    private static final String TAG = "UserManager";
    /**
     * Created on first use inside the synchronized getInstance.
     */
    private static UserManager instance;
    /**
     * Incremented before each alias request so that every request carries its own sequence number;
     * it resets to 0 with each new process.
     */
    private int sequence;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public void saveUser(Context context, UserEntity user) {
        // Saves first, then binds the alias, so the stored user is in place when the push
        // registration starts.
        RetrofitUtil.editUserInfo(context, user);
        setUser(context, user);
    }

    // For a user that is already saved (app start): only sets the push alias.
    public void setUser(Context context, UserEntity user) {
        // The alias is the numeric user id as text, e.g. user 101 gets alias "101".
        JPushInterface.setAlias(context, ++sequence, String.valueOf(user.getUserid()));
    }

    /**
     * Logs the result only; a failed alias is not retried here.
     */
    public void handleAliasResult(Context context, JPushMessage message) {
        LogUtils.d(TAG, "alias result: " + message);
    }

    public void handleCheckTagResult(Context context, JPushMessage message) {
        LogUtils.d(TAG, "check tag result: " + message);
    }

    public void handleMobileResult(Context context, JPushMessage message) {
        LogUtils.d(TAG, "mobile number result: " + message);
    }

    public void handleTagResult(Context context, JPushMessage message) {
        LogUtils.d(TAG, "tag result: " + message);
    }
}
