// Stand-in for the EaseUI library (com.hyphenate.easeui, as modified for this app): written from this app's calls; views are built in code.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatMessageList;

/**
 * Base of message rows: the subclass inflates its bubble into this view; the send progress,
 * failure mark and ack/delivered labels are added below it in code.
 */
public abstract class EaseChatRow extends LinearLayout {
    protected Context context;
    protected LayoutInflater inflater;
    protected EMMessage message;
    protected int position;
    protected BaseAdapter adapter;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    protected TextView ackedView;
    protected TextView deliveredView;
    protected EaseChatMessageList.MessageListItemClickListener itemClickListener;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        onInflateView();
        LinearLayout status = new LinearLayout(context);
        status.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        statusView = new ImageView(context);
        statusView.setImageResource(android.R.drawable.stat_notify_error);
        ackedView = new TextView(context);
        deliveredView = new TextView(context);
        ackedView.setVisibility(GONE);
        deliveredView.setVisibility(GONE);
        status.addView(progressBar);
        status.addView(statusView);
        status.addView(ackedView);
        status.addView(deliveredView);
        addView(status);
        onFindViewById();
        setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onBubbleClick(this.message);
            }
        });
    }

    /** Binds the row to a message (rows are reused by the list). */
    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        onSetUpView();
        onViewUpdate(message);
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();

    protected abstract void onViewUpdate(EMMessage message);
}
