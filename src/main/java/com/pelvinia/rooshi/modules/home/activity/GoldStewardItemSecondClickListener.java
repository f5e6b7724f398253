/*
 * Routes item clicks from a second BaseQuickAdapter list to GoldStewardActivity's onSortSelected.
 * It keeps sort selection apart from the area list, whose clicks go to onAreaSelected.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class GoldStewardItemSecondClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final GoldStewardActivity activity;

  private GoldStewardItemSecondClickListener(GoldStewardActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemClickListener create(GoldStewardActivity activity) {
    return new GoldStewardItemSecondClickListener(activity);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onSortSelected(adapter, view, position);
  }
}
