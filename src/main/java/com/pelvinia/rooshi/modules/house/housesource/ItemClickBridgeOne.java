/*
 * Adapts a BaseQuickAdapter item-click callback onto HouseSourceDetailActivity.onBrokerItemClick,
 * passing adapter, clicked view and position through unchanged; create returns a new listener for
 * the given activity.
 */
package com.pelvinia.rooshi.modules.house.housesource;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ItemClickBridgeOne implements BaseQuickAdapter.OnItemClickListener {
  private final HouseSourceDetailActivity activity;

  private ItemClickBridgeOne(HouseSourceDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onBrokerItemClick(adapter,view,position);
  }

  public static BaseQuickAdapter.OnItemClickListener create(HouseSourceDetailActivity activity) {
    return new ItemClickBridgeOne(activity);
  }
}
