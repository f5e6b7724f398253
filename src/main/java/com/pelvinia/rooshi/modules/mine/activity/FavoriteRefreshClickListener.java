/*
 * Bridges the empty/error view's refresh button to FavoriteActivity. The instance made by create
 * holds the activity in a final field and calls its reload method every time onRefreshClick fires.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import com.pelvinia.rooshi.widget.EmptyErrorView;

final class FavoriteRefreshClickListener implements EmptyErrorView.OnRefreshClick {
  private final FavoriteActivity activity;

  private FavoriteRefreshClickListener(FavoriteActivity activity) {
    this.activity = activity;
  }

  public static EmptyErrorView.OnRefreshClick create(FavoriteActivity activity) {
    return new FavoriteRefreshClickListener(activity);
  }

  @Override
  public void onRefreshClick() {
    activity.reload();
  }
}
