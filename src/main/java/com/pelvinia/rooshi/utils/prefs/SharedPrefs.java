/*
 * Holds one app-wide SharedPreferences file named "rooshi" in private mode, which init must set
 * before the static field is read.
 */
package com.pelvinia.rooshi.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 功能描述:Shared 存储
 * */
public class SharedPrefs {

	private static SharedPreferences preferences;


	public static void init(Context context) {
		preferences = context.getSharedPreferences("rooshi", Context.MODE_PRIVATE);
	}
}
