/*
 * Same chip layout as SearchHistoryStringTool but filled from the database: showHistory reads rows
 * newest first through SearchHistoryDbHelper and builds one chip each, and saveHistory wraps a
 * title in an item for saveKeyword, which skips duplicates and trims old rows.
 */
package com.pelvinia.rooshi.utils.searchhistory;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryTool {
    private List<SearchHistoryItem> historyList;
    private SearchHistoryAdapter.OnHistoryClickListener listener;

    private static SearchHistoryTool instance;

    public static SearchHistoryTool getInstance() {
        if (instance == null) {
            instance = new SearchHistoryTool();
        }
        return instance;
    }

    private SearchHistoryTool() {

    }

    int currentIndex;
    public void showHistory(final Context context, SearchHistoryView historyGridView, final SearchHistoryAdapter.OnHistoryClickListener clickListener) {
        historyList = new ArrayList<>();
        // The helper opens and closes the database itself; the result, newest first, replaces the
        // list held in the field.
        historyList = SearchHistoryDbHelper.getInstance(context).getHistory();
        Log.e("-SearchHisTool-", "查询到的数据历史纪录----" + historyList.toString());
        historyGridView.removeAllViews();
        for (int i = 0; i < historyList.size(); i++) {
            currentIndex = i;
            View root = LayoutInflater.from(context).inflate(R.layout.layout_search_history_item, null);
            TextView textView = (TextView) root.findViewById(R.id.tv_search_his_item);
            RelativeLayout rl = (RelativeLayout) root.findViewById(R.id.rl_search_his_item);
            textView.setText(historyList.get(i).getTitle() + "");
             // The index is copied to a final local for the listener, which reads historyList when
             // tapped and so sees the list from the latest showHistory call.
             final int position = i;
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!ClickUtil.onClick()) return;
                    clickListener.onHistoryClick(historyList.get(position).getTitle());
                }
            });
            historyGridView.addView(root);
        }
    }

    public void saveHistory(Context context, String title) {
        SearchHistoryItem item = new SearchHistoryItem();
        item.setTitle(title);
        // Saving does not redraw the chips; showHistory must be called again to show the new
        // entry.
        SearchHistoryDbHelper.getInstance(context).saveKeyword(item);
    }
}
