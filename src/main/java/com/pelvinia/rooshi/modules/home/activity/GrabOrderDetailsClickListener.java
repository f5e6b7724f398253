/*
 * Forwards clicks to GrabOrderDetailsActivity's onViewClick with the clicked view. A second
 * listener shares that method, so onViewClick must branch on the view.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.view.View;

final class GrabOrderDetailsClickListener implements View.OnClickListener {
  private final GrabOrderDetailsActivity activity;

  private GrabOrderDetailsClickListener(GrabOrderDetailsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(GrabOrderDetailsActivity activity) {
    return new GrabOrderDetailsClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onViewClick(view);
  }
}
