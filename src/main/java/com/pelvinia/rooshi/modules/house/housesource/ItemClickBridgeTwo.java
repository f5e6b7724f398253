/*
 * Forwards item clicks from a BaseQuickAdapter list to
 * HouseSourceDetailActivity.onMayLikeItemClick with the same adapter, view and position; each
 * create call returns a new listener.
 */
package com.pelvinia.rooshi.modules.house.housesource;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ItemClickBridgeTwo implements BaseQuickAdapter.OnItemClickListener {
  private final HouseSourceDetailActivity activity;

  private ItemClickBridgeTwo(HouseSourceDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onMayLikeItemClick(adapter,view,position);
  }

  public static BaseQuickAdapter.OnItemClickListener create(HouseSourceDetailActivity activity) {
    return new ItemClickBridgeTwo(activity);
  }
}
