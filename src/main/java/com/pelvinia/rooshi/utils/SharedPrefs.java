/*
 * Wraps one SharedPreferences file in a process-wide singleton that commits writes synchronously
 * and returns string reads with a default.
 */
package com.pelvinia.rooshi.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressLint({"SdCardPath", "DefaultLocale"})
public class SharedPrefs extends TagBaseUtil {

    private SharedPreferences preferences;
    private Context context;
    private static SharedPrefs instance;
    private static String sharedPrefsSuffix = "/shared_prefs";
    private static String dataPathPrefix = "/data/data/";
    private static String defaultPrefsName = "SHARE_DATA";

    public static SharedPrefs getInstance(Context context) {
        return getNamedInstance(context, defaultPrefsName);
    }

    // Double-checked locking creates the instance once. The name given on that first call wins, so
    // a later call with a different name still returns the preferences opened first.
    public static SharedPrefs getNamedInstance(Context context, String sharedPrefsName) {
        if (instance == null) {
            synchronized (SharedPrefs.class) {
                if (instance == null) {
                    instance = new SharedPrefs(context, sharedPrefsName);
                }
            }
        }
        return instance;
    }

    private SharedPrefs(Context context, String sharedPrefsName) {
        this.context = context;
        // Mode 0 is MODE_PRIVATE, so the file is readable only by this app.
        preferences = context.getSharedPreferences(sharedPrefsName , 0);
    }

    // Commits synchronously and returns whether the write reached storage, and false if no editor
    // is available. The put methods follow the same pattern.
    public boolean remove(String key){
        SharedPreferences.Editor editor = preferences.edit();
        if(editor != null){
            editor.remove(key);
            return editor.commit();
        }
        return false;
    }

    public boolean putString(String key, String value){
        SharedPreferences.Editor editor = preferences.edit();
        if(editor != null){
            editor.putString(key, value);
            return editor.commit();
        }
        return false;
    }

    public boolean putBoolean(String key, boolean value){
        SharedPreferences.Editor editor = preferences.edit();
        if(editor != null){
            editor.putBoolean(key, value);
            return editor.commit();
        }
        return false;
    }

    public String getString(String key){
        // A missing key reads as the empty string, so an absent key and a stored "" look the same.
        return preferences.getString(key, "");
    }

    public String getStringWithDefault(String key,String defaultValue){
        return preferences.getString(key,defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue){
        return preferences.getBoolean(key, defaultValue);
    }

}
