/*
 * Sends every click to FindHouseActivity's onClick with the clicked view. Three more listeners
 * here do the same, so that method must branch on the view it receives.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.view.View;

final class FindHouseFirstClickListener implements View.OnClickListener {
  private final FindHouseActivity activity;

  private FindHouseFirstClickListener(FindHouseActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(FindHouseActivity activity) {
    return new FindHouseFirstClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onClick(view);
  }
}
