/*
 * Turns the adapter's load-more request into a call to GoldStewardActivity's onLoadMore. Fetching
 * the next page and telling the adapter that loading is done are left to the activity.
 */
package com.pelvinia.rooshi.modules.home.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class GoldStewardLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
  private final GoldStewardActivity activity;

  private GoldStewardLoadMoreListener(GoldStewardActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.RequestLoadMoreListener create(GoldStewardActivity activity) {
    return new GoldStewardLoadMoreListener(activity);
  }

  @Override
  public void onLoadMoreRequested() {
    activity.onLoadMore();
  }
}
