package com.pelvinia.rooshi.modules.home.activity;

import android.view.View;

/**
 * Routes clicks to the activity's handleClick with the view that was clicked.
 */
final class ComparisonHousesClickListener implements View.OnClickListener {
  private final ComparisonHousesActivity activity;

  private ComparisonHousesClickListener(ComparisonHousesActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ComparisonHousesActivity activity) {
    return new ComparisonHousesClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.handleClick(view);
  }
}
