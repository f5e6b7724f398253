/*
 * Wraps HouseSourceDetailActivity as a View.OnClickListener; each click hands its view unchanged
 * to the activity's onClick, and create builds a new wrapper per call.
 */
package com.pelvinia.rooshi.modules.house.housesource;

import android.view.View;

final class HouseSourceDetailClickBridgeEighth implements View.OnClickListener {
  private final HouseSourceDetailActivity activity;

  private HouseSourceDetailClickBridgeEighth(HouseSourceDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onClick(view);
  }

  public static View.OnClickListener create(HouseSourceDetailActivity activity) {
    return new HouseSourceDetailClickBridgeEighth(activity);
  }
}
