/*
 * Sends the SearchResultActivity swipe-to-refresh gesture to the activity's reload. The activity
 * decides whether the search restarts from the first page.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.support.v4.widget.SwipeRefreshLayout;

final class SearchResultRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final SearchResultActivity activity;

  private SearchResultRefreshListener(SearchResultActivity activity) {
    this.activity = activity;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(SearchResultActivity activity) {
    return new SearchResultRefreshListener(activity);
  }

  @Override
  public void onRefresh() {
    // Turning off the refresh indicator is up to reload, not to this listener.
    activity.reload();
  }
}
