/*
 * Forwards clicks to FindHouseActivity's shared onClick. The method is the same as for the other
 * FindHouse click listeners, so behaviour depends only on which view was tapped.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.view.View;

final class FindHouseSecondClickListener implements View.OnClickListener {
  private final FindHouseActivity activity;

  private FindHouseSecondClickListener(FindHouseActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(FindHouseActivity activity) {
    return new FindHouseSecondClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onClick(view);
  }
}
