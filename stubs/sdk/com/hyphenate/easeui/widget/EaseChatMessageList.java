// Stand-in for the EaseUI library (com.hyphenate.easeui, as modified for this app): written from this app's calls; views are built in code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowLoupan;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages of one conversation, one row each: house cards (messages with a "houseID" attribute)
 * use EaseChatRowLoupan, the others a line of text. Shown messages are marked read.
 */
public class EaseChatMessageList extends FrameLayout {
    public interface MessageListItemClickListener {
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }

    public ListView listView;
    public BaseAdapter messageAdapter;
    private final SwipeRefreshLayout swipeRefreshLayout;
    private String toChatUsername;
    private EaseCustomChatRowProvider rowProvider;
    private MessageListItemClickListener itemClickListener;
    private List<EMMessage> messages = new ArrayList<>();

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        listView.setDivider(null);
        swipeRefreshLayout.addView(listView);
        addView(swipeRefreshLayout);
        messageAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public EMMessage getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getViewTypeCount() {
                return 3;
            }

            @Override
            public int getItemViewType(int position) {
                EMMessage m = messages.get(position);
                if (TextUtils.isEmpty(m.getStringAttribute("houseID", null))) {
                    return 0;
                }
                return m.direct() == EMMessage.Direct.SEND ? 1 : 2;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final EMMessage m = messages.get(position);
                if (getItemViewType(position) > 0) {
                    EaseChatRow row = (EaseChatRow) convertView;
                    if (row == null) {
                        row = rowProvider != null ? rowProvider.getCustomChatRow(m, position, this)
                                : new EaseChatRowLoupan(getContext(), m, position, this);
                    }
                    row.setUpView(m, position, itemClickListener);
                    return row;
                }
                // Text, image and voice messages all show here as one line of digest text, where
                // EaseUI draws bubbles and avatars with image or voice views.
                TextView text = convertView != null ? (TextView) convertView : new TextView(getContext());
                text.setPadding(32, 16, 32, 16);
                text.setGravity(m.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
                text.setText(EaseCommonUtils.getMessageDigest(m));
                text.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleClick(m);
                    }
                });
                return text;
            }
        };
    }

    /** chatType is ignored: only one-to-one chats exist here. */
    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider) {
        this.toChatUsername = toChatUsername;
        rowProvider = customChatRowProvider;
        listView.setAdapter(messageAdapter);
        refresh();
        listView.setSelection(messageAdapter.getCount() - 1);
    }

    public void refresh() {
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(toChatUsername, EMConversation.EMConversationType.Chat, true);
        conversation.markAllMessagesAsRead();
        messages = conversation.getAllMessages();
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Only redraws the list already held and does not reload the conversation, unlike EaseUI,
     * whose refreshSeekTo loads the messages again before seeking.
     */
    public void refreshSeekTo(int position) {
        messageAdapter.notifyDataSetChanged();
        listView.setSelection(position);
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }
}
