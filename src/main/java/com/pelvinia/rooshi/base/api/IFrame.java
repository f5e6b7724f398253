/*
 * Declares setup hooks a screen implements: view binding, event bus, Retrofit, emoji input
 * filtering and status bar.
 */
package com.pelvinia.rooshi.base.api;

import android.widget.EditText;

public interface IFrame {

    void initButterKnife();

    void initEventBus();

    void initRetrofit();

    void setEmojiInputFilter(EditText... editTexts);

    void setStatusBar();
}
