/*
 * Turns BaseQuickAdapter load-more requests into calls to GrabOrderActivity's loadMore. Paging
 * state and the end-of-data signal to the adapter are handled in the activity.
 */
package com.pelvinia.rooshi.modules.home.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class GrabOrderLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
  private final GrabOrderActivity activity;

  private GrabOrderLoadMoreListener(GrabOrderActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.RequestLoadMoreListener create(GrabOrderActivity activity) {
    return new GrabOrderLoadMoreListener(activity);
  }

  @Override
  public void onLoadMoreRequested() {
    // Note the method name here is loadMore, not onLoadMore as in the other activities.
    activity.loadMore();
  }
}
