/*
 * A second click adapter for GrabOrderDetailsActivity that feeds the same onViewClick as the
 * first. Separate instances give each registration its own object while keeping one handler.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.view.View;

final class GrabOrderDetailsSecondClickListener implements View.OnClickListener {
  private final GrabOrderDetailsActivity activity;

  private GrabOrderDetailsSecondClickListener(GrabOrderDetailsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(GrabOrderDetailsActivity activity) {
    return new GrabOrderDetailsSecondClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onViewClick(view);
  }
}
