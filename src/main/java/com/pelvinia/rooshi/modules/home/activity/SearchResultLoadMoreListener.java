/*
 * Turns adapter load-more requests into calls to SearchResultActivity's loadNextPage. Tracking
 * which page comes next and stopping at the end stay in the activity.
 */
package com.pelvinia.rooshi.modules.home.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class SearchResultLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
  private final SearchResultActivity activity;

  private SearchResultLoadMoreListener(SearchResultActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.RequestLoadMoreListener create(SearchResultActivity activity) {
    return new SearchResultLoadMoreListener(activity);
  }

  @Override
  public void onLoadMoreRequested() {
    // Called by the adapter as the list nears its end, and it has no arguments.
    activity.loadNextPage();
  }
}
