/*
 * Hooks the list adapter's load-more request to MineEarnestMoneyActivity. create binds the
 * activity, and whenever the adapter asks for more rows, onLoadMoreRequested calls the activity's
 * loadMore with no arguments.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class MineEarnestMoneyLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
  private final MineEarnestMoneyActivity activity;

  private MineEarnestMoneyLoadMoreListener(MineEarnestMoneyActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.RequestLoadMoreListener create(MineEarnestMoneyActivity activity) {
    return new MineEarnestMoneyLoadMoreListener(activity);
  }

  @Override
  public void onLoadMoreRequested() {
    activity.loadMore();
  }
}
