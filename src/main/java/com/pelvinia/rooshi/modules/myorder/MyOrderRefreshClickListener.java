/*
 * When the empty/error view's refresh button is pressed, calls MyOrderActivity.refresh to reload
 * from page 1. It is built through create, which binds the activity.
 */
package com.pelvinia.rooshi.modules.myorder;

import com.pelvinia.rooshi.widget.EmptyErrorView;

final class MyOrderRefreshClickListener implements EmptyErrorView.OnRefreshClick {
  private final MyOrderActivity activity;

  private MyOrderRefreshClickListener(MyOrderActivity activity) {
    this.activity = activity;
  }

  public static EmptyErrorView.OnRefreshClick create(MyOrderActivity activity) {
    return new MyOrderRefreshClickListener(activity);
  }

  @Override
  public void onRefreshClick() {
    activity.refresh();
  }
}
