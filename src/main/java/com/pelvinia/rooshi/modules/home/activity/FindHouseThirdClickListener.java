/*
 * Another FindHouseActivity click adapter that forwards to the shared onClick. Registering it on a
 * new view means that view's id must also be handled in onClick.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.view.View;

final class FindHouseThirdClickListener implements View.OnClickListener {
  private final FindHouseActivity activity;

  private FindHouseThirdClickListener(FindHouseActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(FindHouseActivity activity) {
    return new FindHouseThirdClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onClick(view);
  }
}
