// Stand-in for ShareSDK (cn.sharesdk): sign-in always succeeds with an account id made once per platform and kept in SharedPreferences "stub_sharesdk".
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import com.mob.MobSDK;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.userId != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.userId = null;
        db.userName = null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs in and reports the user to the listener on a worker thread, as the SDK does. */
    public void showUser(String account) {
        new Thread(() -> {
            SharedPreferences prefs = MobSDK.getContext().getSharedPreferences("stub_sharesdk", Context.MODE_PRIVATE);
            String id = prefs.getString(name, null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(name, id).apply();
            }
            db.userId = id;
            db.userName = name + "_" + id.substring(0, 6);
            HashMap<String, Object> user = new HashMap<>();
            user.put("id", db.userId);
            user.put("nickname", db.userName);
            if (listener != null) {
                listener.onComplete(this, ACTION_USER_INFOR, user);
            }
        }).start();
    }
}
