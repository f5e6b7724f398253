/*
 * Another FindHouseActivity click adapter. Like the first three, it forwards the clicked view to
 * the shared onClick, which tells the sources apart by the view.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.view.View;

final class FindHouseFourthClickListener implements View.OnClickListener {
  private final FindHouseActivity activity;

  private FindHouseFourthClickListener(FindHouseActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(FindHouseActivity activity) {
    return new FindHouseFourthClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onClick(view);
  }
}
