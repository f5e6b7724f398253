package com.pelvinia.rooshi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.pelvinia.rooshi.modules.home.activity.ChatActivity;
import com.pelvinia.rooshi.modules.home.activity.MessageActivity;

/**
 * Tap on a chat message notification (MainActivity). Opens the chat with the sender given by the
 * extras "toChatUsername" (and "title"), else the conversation list.
 */
public class NotifyClickListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Activities started from a receiver need a new task.
        Context starter = new ContextWrapper(context) {
            @Override
            public void startActivity(Intent i) {
                super.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
        String user = intent.getStringExtra("toChatUsername");
        if (user != null) {
            ChatActivity.start(starter, intent.getStringExtra("title"), user, null);
        } else {
            MessageActivity.start(starter, 0);
        }
    }
}
