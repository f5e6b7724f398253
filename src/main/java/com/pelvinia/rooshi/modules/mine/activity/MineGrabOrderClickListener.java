/*
 * Routes clicks on the attached view to MineGrabOrderActivity.onCallClicked with the clicked view.
 * create wraps the activity, and the constructor is private, so create is the only entry point.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.view.View;

final class MineGrabOrderClickListener implements View.OnClickListener {
  private final MineGrabOrderActivity activity;

  private MineGrabOrderClickListener(MineGrabOrderActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MineGrabOrderActivity activity) {
    return new MineGrabOrderClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onCallClicked(view);
  }
}
