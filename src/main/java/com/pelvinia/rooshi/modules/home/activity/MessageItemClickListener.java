/*
 * Passes AdapterView item clicks unchanged to the static MessageActivity.onConversationItemClick;
 * because it holds no activity reference, the one shared instance from getInstance can be attached
 * to any list.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.view.View;

final class MessageItemClickListener implements android.widget.AdapterView.OnItemClickListener{
    private static final MessageItemClickListener INSTANCE = new MessageItemClickListener();

    private MessageItemClickListener() {
    }

    public static android.widget.AdapterView.OnItemClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onItemClick(android.widget.AdapterView parent, View view, int position, long id) {
        MessageActivity.onConversationItemClick(parent, view, position, id);
    }
}
