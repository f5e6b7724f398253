// Stand-in for the EaseUI library (com.hyphenate.easeui, as modified for this app): written from this app's calls; views are built in code.
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMOptions;

public class EaseUI {
    private static EaseUI instance;

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    // The app initialises EMClient itself and the views here need no global setup.
    public boolean init(Context context, EMOptions options) {
        return true;
    }
}
