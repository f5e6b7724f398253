/*
 * Forwards the refresh click from EmptyErrorView to NewsActivity.onRefresh on the activity given
 * to create; it keeps no state besides that reference.
 */
package com.pelvinia.rooshi.modules.home.activity;

import com.pelvinia.rooshi.widget.EmptyErrorView;

final class NewsRefreshClickListener implements EmptyErrorView.OnRefreshClick{
    private final NewsActivity activity;

    private NewsRefreshClickListener(NewsActivity activity) {
        this.activity = activity;
    }

    public static EmptyErrorView.OnRefreshClick create(NewsActivity activity) {
        return new NewsRefreshClickListener(activity);
    }

    @Override
    public void onRefreshClick() {
        this.activity.onRefresh();
    }
}
