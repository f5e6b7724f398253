package com.pelvinia.rooshi.modules.home.activity;

import android.view.View;

/**
 * Routes clicks to the activity's handleClick with the view that was clicked.
 */
final class GoldStewardClickListener implements View.OnClickListener {
  private final GoldStewardActivity activity;

  private GoldStewardClickListener(GoldStewardActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(GoldStewardActivity activity) {
    return new GoldStewardClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.handleClick(view);
  }
}
