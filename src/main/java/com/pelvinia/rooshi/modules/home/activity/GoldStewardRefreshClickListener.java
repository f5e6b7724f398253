/*
 * Connects the EmptyErrorView refresh button to GoldStewardActivity's onRefresh. Tapping refresh
 * on the empty or error view takes a different route from the swipe gesture.
 */
package com.pelvinia.rooshi.modules.home.activity;

import com.pelvinia.rooshi.widget.EmptyErrorView;

final class GoldStewardRefreshClickListener implements EmptyErrorView.OnRefreshClick {
  private final GoldStewardActivity activity;

  private GoldStewardRefreshClickListener(GoldStewardActivity activity) {
    this.activity = activity;
  }

  public static EmptyErrorView.OnRefreshClick create(GoldStewardActivity activity) {
    return new GoldStewardRefreshClickListener(activity);
  }

  /**
   * Unlike GoldStewardRefreshListener, this calls onRefresh, not onRetry.
   */
  @Override
  public void onRefreshClick() {
    activity.onRefresh();
  }
}
