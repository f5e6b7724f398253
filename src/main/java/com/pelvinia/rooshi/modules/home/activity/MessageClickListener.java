/*
 * Routes a plain View click to MessageActivity.onSystemMessageClick along with the clicked view;
 * the private constructor leaves create as the only way to build one, bound to one activity.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.view.View;

final class MessageClickListener implements  View.OnClickListener{
    private final MessageActivity activity;

    private  MessageClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MessageActivity activity) {
        return new MessageClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        this.activity.onSystemMessageClick(v);
    }
}
