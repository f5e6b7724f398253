package com.pelvinia.rooshi.modules.home.activity;

import android.view.View;

/**
 * Third GoldSteward click adapter; like the others it passes the click to the activity's
 * handleClick.
 */
final class GoldStewardThirdClickListener implements View.OnClickListener {
  private final GoldStewardActivity activity;

  private GoldStewardThirdClickListener(GoldStewardActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(GoldStewardActivity activity) {
    return new GoldStewardThirdClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.handleClick(view);
  }
}
