/*
 * Backs a list-style view with search history rows: each row shows an item's title and, when
 * ClickUtil lets a tap through, passes that title to the listener. Rows are reused through a
 * ViewHolder stored as the view's tag.
 */
package com.pelvinia.rooshi.utils.searchhistory;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.utils.ClickUtil;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter{
    private Context context;
    private List<SearchHistoryItem> historyItems;
    private OnHistoryClickListener clickListener;

    public interface OnHistoryClickListener {
        void onHistoryClick(String keyword);
    }

    public SearchHistoryAdapter(Context context, List<SearchHistoryItem> historyItems, OnHistoryClickListener clickListener) {
        this.context = context;
        // Kept by reference, so the adapter reads whatever the caller's list holds at draw time.
        this.historyItems = historyItems;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        Log.e("适配器", "list.size()-------" + historyItems.size());
        return historyItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, like getItemId; row data is read from historyItems inside
        // getView.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_search_history_item, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_search_his_item);
            viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.rl_search_his_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Appending "" shows a null title as the text "null" instead of passing null to setText.
        viewHolder.textView.setText(historyItems.get(position).getTitle() + "");
        // A fresh listener is set on every bind, replacing the old one, so a reused row reports
        // the title at its current position.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickUtil.onClick returns false the tap is dropped and the listener is not
                // called.
                if(!ClickUtil.onClick()) return;
                clickListener.onHistoryClick(historyItems.get(position).getTitle());
            }
        });
        return convertView;
    }

    class ViewHolder {
        private TextView textView;
        private RelativeLayout container;
    }
}
