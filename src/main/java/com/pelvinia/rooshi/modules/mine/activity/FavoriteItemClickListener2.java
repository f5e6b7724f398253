/*
 * Adapts the list adapter's item-click callback to FavoriteActivity. create wraps the given
 * activity, and each row tap passes the adapter, the tapped view and the row position unchanged to
 * onHouseClick.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class FavoriteItemClickListener2 implements BaseQuickAdapter.OnItemClickListener {
  private final FavoriteActivity activity;

  /**
   * The constructor is private, so instances come only from create.
   */
  private FavoriteItemClickListener2(FavoriteActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemClickListener create(FavoriteActivity activity) {
    return new FavoriteItemClickListener2(activity);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onHouseClick(adapter, view, position);
  }
}
