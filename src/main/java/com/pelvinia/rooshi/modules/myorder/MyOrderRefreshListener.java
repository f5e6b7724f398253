/*
 * Turns a SwipeRefreshLayout pull into MyOrderActivity.onPullRefresh, which calls refresh to
 * reload page one. init installs it through create.
 */
package com.pelvinia.rooshi.modules.myorder;

import android.support.v4.widget.SwipeRefreshLayout;

final class MyOrderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final MyOrderActivity activity;

  private MyOrderRefreshListener(MyOrderActivity activity) {
    this.activity = activity;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(MyOrderActivity activity) {
    return new MyOrderRefreshListener(activity);
  }

  @Override
  public void onRefresh() {
    activity.onPullRefresh();
  }
}
