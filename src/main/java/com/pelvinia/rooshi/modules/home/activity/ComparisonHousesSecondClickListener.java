/*
 * A second click adapter for ComparisonHousesActivity. It sends the clicked view to the same
 * handleClick as ComparisonHousesClickListener, so the activity must tell sources apart by the
 * view.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.view.View;

/**
 * Second click adapter for ComparisonHousesActivity; like the first it calls handleClick.
 */
final class ComparisonHousesSecondClickListener implements View.OnClickListener {
  private final ComparisonHousesActivity activity;

  private ComparisonHousesSecondClickListener(ComparisonHousesActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ComparisonHousesActivity activity) {
    return new ComparisonHousesSecondClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.handleClick(view);
  }
}
