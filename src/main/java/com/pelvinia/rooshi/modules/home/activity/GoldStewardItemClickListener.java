/*
 * Routes item clicks from a BaseQuickAdapter list to GoldStewardActivity's onAreaSelected. It
 * passes the adapter, the item view and the position, so the activity can read the tapped entry.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class GoldStewardItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final GoldStewardActivity activity;

  private GoldStewardItemClickListener(GoldStewardActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemClickListener create(GoldStewardActivity activity) {
    return new GoldStewardItemClickListener(activity);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onAreaSelected(adapter, view, position);
  }
}
