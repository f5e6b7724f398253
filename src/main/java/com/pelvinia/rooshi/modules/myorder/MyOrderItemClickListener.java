/*
 * Passes each row tap from the order list adapter to MyOrderActivity.onOrderItemClick, which opens
 * the grab order screen for that row. Only create builds one, because the constructor is private.
 */
package com.pelvinia.rooshi.modules.myorder;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class MyOrderItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final MyOrderActivity activity;

  private MyOrderItemClickListener(MyOrderActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemClickListener create(MyOrderActivity activity) {
    return new MyOrderItemClickListener(activity);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onOrderItemClick(adapter, view, position);
  }
}
