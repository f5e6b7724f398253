/*
 * Fills a SearchHistoryView with one tappable chip per caller-supplied keyword, without touching
 * the database. The view is emptied first, so each call replaces the chips instead of adding more.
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

import java.util.List;

public class SearchHistoryStringTool {
    private OnKeywordClickListener listener;

    private static SearchHistoryStringTool instance;

    public static SearchHistoryStringTool getInstance() {
        if (instance == null) {
            instance = new SearchHistoryStringTool();
        }
        return instance;
    }

    private SearchHistoryStringTool() {

    }

    int currentIndex;
    public void showKeywords(final Context context, SearchHistoryView historyGridView,
                              List<String> keywords, final OnKeywordClickListener clickListener) {
        // keywords must be non-null, since toString and size are called on it.
        Log.e("-SearchHisTool-", "查询到的数据历史纪录----" + keywords.toString());
        historyGridView.removeAllViews();
        for (int i = 0; i < keywords.size(); i++) {
            currentIndex = i;
            View root = LayoutInflater.from(context).inflate(R.layout.layout_search_history_item, null);
            TextView textView = (TextView) root.findViewById(R.id.tv_search_his_item);
            RelativeLayout rl = (RelativeLayout) root.findViewById(R.id.rl_search_his_item);
            textView.setText(keywords.get(i));
            // The keyword is kept as the container's tag so the click handler reads it from the
            // tapped view rather than from the loop variable.
            rl.setTag(keywords.get(i));
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that ClickUtil rejects is ignored.
                    if(!ClickUtil.onClick()) return;
                    clickListener.onClick((String)v.getTag());
                }
            });
            historyGridView.addView(root);
        }
    }

    public interface OnKeywordClickListener {
        void onClick(String keyword);
    }
}
