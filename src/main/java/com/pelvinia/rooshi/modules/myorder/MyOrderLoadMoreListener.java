/*
 * Links the order adapter's load-more request to MyOrderActivity.loadMore, which advances
 * pageIndex and fetches that page. Instances come only from create, which holds the activity in a
 * final field.
 */
package com.pelvinia.rooshi.modules.myorder;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class MyOrderLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
  private final MyOrderActivity activity;

  private MyOrderLoadMoreListener(MyOrderActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.RequestLoadMoreListener create(MyOrderActivity activity) {
    return new MyOrderLoadMoreListener(activity);
  }

  @Override
  public void onLoadMoreRequested() {
    activity.loadMore();
  }
}
