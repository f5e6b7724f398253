/*
 * Connects the GoldStewardActivity swipe-to-refresh gesture to the activity's onRetry. The
 * EmptyErrorView button goes to onRefresh instead, so the two entry points run different methods.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.support.v4.widget.SwipeRefreshLayout;

final class GoldStewardRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final GoldStewardActivity activity;

  private GoldStewardRefreshListener(GoldStewardActivity activity) {
    this.activity = activity;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(GoldStewardActivity activity) {
    return new GoldStewardRefreshListener(activity);
  }

  @Override
  public void onRefresh() {
    // The swipe gesture reaches onRetry, so changes to that method affect pull-to-refresh.
    activity.onRetry();
  }
}
