// Stand-in for the EaseUI library (com.hyphenate.easeui, as modified for this app): written from this app's calls; views are built in code.
package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/** Makes the row for house-card messages instead of EaseChatRowLoupan. */
public interface EaseCustomChatRowProvider {
    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
