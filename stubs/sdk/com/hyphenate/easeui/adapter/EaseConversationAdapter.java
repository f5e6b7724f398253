// Stand-in for the EaseUI library (com.hyphenate.easeui, as modified for this app): written from this app's calls; views are built in code.
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.List;

/** Rows of conversations: other user's id with the unread count, then the last message. */
public class EaseConversationAdapter extends ArrayAdapter<EMConversation> {
    public interface OnItemDetailsClik {
        void onClick(int position);
    }

    private OnItemDetailsClik onItemDetailsClik;

    public EaseConversationAdapter(Context context, List<EMConversation> conversations) {
        super(context, 0, conversations);
    }

    public void setOnItemDetailsClik(OnItemDetailsClik listener) {
        onItemDetailsClik = listener;
    }

    /**
     * Builds a new row on every call and ignores convertView, while the EaseUI adapter reuses
     * recycled rows and also shows an avatar and the message time.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EMConversation conversation = getItem(position);
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(32, 24, 32, 24);
        TextView name = new TextView(getContext());
        int unread = conversation.getUnreadMsgCount();
        name.setText(unread > 0 ? conversation.conversationId() + "  (" + unread + ")" : conversation.conversationId());
        name.setTextColor(Color.BLACK);
        TextView last = new TextView(getContext());
        EMMessage message = conversation.getLastMessage();
        last.setText(message == null ? "" : EaseCommonUtils.getMessageDigest(message));
        row.addView(name);
        row.addView(last);
        row.setOnClickListener(v -> {
            if (onItemDetailsClik != null) {
                onItemDetailsClik.onClick(position);
            }
        });
        return row;
    }
}
