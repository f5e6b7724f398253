/*
 * Wraps the activity so a view can use it as its click listener; onClick just calls
 * HouseSourceDetailActivity.onClick with the view it received.
 */
package com.pelvinia.rooshi.modules.house.housesource;

import android.view.View;

final class HouseSourceDetailClickBridgeSixth implements View.OnClickListener {
  private final HouseSourceDetailActivity activity;

  private HouseSourceDetailClickBridgeSixth(HouseSourceDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onClick(view);
  }

  public static View.OnClickListener create(HouseSourceDetailActivity activity) {
    return new HouseSourceDetailClickBridgeSixth(activity);
  }
}
