/*
 * Adapts the adapter's load-more request to ComparisonHousesActivity. Each onLoadMoreRequested
 * call goes straight to the activity's onLoadMore, so all paging state and logic stay in the
 * activity.
 */
package com.pelvinia.rooshi.modules.home.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ComparisonHousesLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
  private final ComparisonHousesActivity activity;

  private ComparisonHousesLoadMoreListener(ComparisonHousesActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns the library interface type, and the constructor is private, so callers depend only on
   * the listener contract.
   */
  public static BaseQuickAdapter.RequestLoadMoreListener create(
      ComparisonHousesActivity activity) {
    return new ComparisonHousesLoadMoreListener(activity);
  }

  @Override
  public void onLoadMoreRequested() {
    activity.onLoadMore();
  }
}
