/*
 * Forwards clicks to MineEntrustDetailsActivity.onBottomClick and passes the clicked view through.
 * create is the only way to build one, since the constructor is private and stores the activity in
 * a final field.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.view.View;

final class MineEntrustDetailsBottomClickListener implements View.OnClickListener {
  private final MineEntrustDetailsActivity activity;

  private MineEntrustDetailsBottomClickListener(MineEntrustDetailsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MineEntrustDetailsActivity activity) {
    return new MineEntrustDetailsBottomClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onBottomClick(view);
  }
}
