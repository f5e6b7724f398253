/*
 * Maps a SwipeRefreshLayout pull-to-refresh to NewsActivity.onRetryClick on the activity given to
 * create, so a pull runs the same code as a retry.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.support.v4.widget.SwipeRefreshLayout;

final class NewsRefreshListener implements  SwipeRefreshLayout.OnRefreshListener{

    private final NewsActivity activity;

    private NewsRefreshListener(NewsActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(NewsActivity activity) {
        return new NewsRefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        this.activity.onRetryClick();
    }
}
