/*
 * Connects a SwipeRefreshLayout pull gesture to MineEarnestMoneyActivity. create wraps the
 * activity, and each onRefresh calls its onEmptyRetry method, not the onRetryRefresh used by the
 * refresh-button listener.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.support.v4.widget.SwipeRefreshLayout;

final class MineEarnestMoneyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final MineEarnestMoneyActivity activity;

  private MineEarnestMoneyRefreshListener(MineEarnestMoneyActivity activity) {
    this.activity = activity;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(MineEarnestMoneyActivity activity) {
    return new MineEarnestMoneyRefreshListener(activity);
  }

  @Override
  public void onRefresh() {
    activity.onEmptyRetry();
  }
}
