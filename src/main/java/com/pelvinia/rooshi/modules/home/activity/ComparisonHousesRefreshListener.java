/*
 * Bridges pull-to-refresh to ComparisonHousesActivity. Every onRefresh from the SwipeRefreshLayout
 * is passed to the activity's onRefresh, which decides how the list reloads.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.support.v4.widget.SwipeRefreshLayout;

final class ComparisonHousesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final ComparisonHousesActivity activity;

  private ComparisonHousesRefreshListener(ComparisonHousesActivity activity) {
    this.activity = activity;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(ComparisonHousesActivity activity) {
    return new ComparisonHousesRefreshListener(activity);
  }

  /**
   * Takes no arguments, so the activity gets no detail about the gesture beyond the call itself.
   */
  @Override
  public void onRefresh() {
    activity.onRefresh();
  }
}
