/*
 * Sends clicks on the attached view to MineEntrustDetailsActivity.onCallClick with that view. The
 * activity is bound once through create, because the private constructor keeps it in a final
 * field.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.view.View;

final class MineEntrustDetailsCallClickListener implements View.OnClickListener {
  private final MineEntrustDetailsActivity activity;

  private MineEntrustDetailsCallClickListener(MineEntrustDetailsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MineEntrustDetailsActivity activity) {
    return new MineEntrustDetailsCallClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onCallClick(view);
  }
}
