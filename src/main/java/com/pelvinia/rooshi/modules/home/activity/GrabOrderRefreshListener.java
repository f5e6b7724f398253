/*
 * Passes the GrabOrderActivity swipe-to-refresh gesture to the activity's onRefresh. Resetting
 * paging and stopping the refresh indicator are left to the activity.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.support.v4.widget.SwipeRefreshLayout;

final class GrabOrderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final GrabOrderActivity activity;

  private GrabOrderRefreshListener(GrabOrderActivity activity) {
    this.activity = activity;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(GrabOrderActivity activity) {
    return new GrabOrderRefreshListener(activity);
  }

  @Override
  public void onRefresh() {
    activity.onRefresh();
  }
}
