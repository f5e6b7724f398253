package com.pelvinia.rooshi.modules.home.activity;

import android.view.View;

/**
 * Second GoldSteward click adapter; like the others it passes the click to the activity's
 * handleClick.
 */
final class GoldStewardSecondClickListener implements View.OnClickListener {
  private final GoldStewardActivity activity;

  private GoldStewardSecondClickListener(GoldStewardActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(GoldStewardActivity activity) {
    return new GoldStewardSecondClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.handleClick(view);
  }
}
