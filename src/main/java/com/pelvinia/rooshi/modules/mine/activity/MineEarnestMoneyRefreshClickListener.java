/*
 * Routes the refresh button of the empty/error view to MineEarnestMoneyActivity. The instance
 * returned by create calls onRetryRefresh on the bound activity for each refresh click.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import com.pelvinia.rooshi.widget.EmptyErrorView;

final class MineEarnestMoneyRefreshClickListener implements EmptyErrorView.OnRefreshClick {
  private final MineEarnestMoneyActivity activity;

  private MineEarnestMoneyRefreshClickListener(MineEarnestMoneyActivity activity) {
    this.activity = activity;
  }

  public static EmptyErrorView.OnRefreshClick create(MineEarnestMoneyActivity activity) {
    return new MineEarnestMoneyRefreshClickListener(activity);
  }

  @Override
  public void onRefreshClick() {
    activity.onRetryRefresh();
  }
}
