/*
 * Delivers clicks on the attached view to MineEmoneyDetailsActivity.openGoldSteward, passing the
 * clicked view. create returns a new listener holding the given activity, and the private
 * constructor keeps create the only entry point.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.view.View;

final class MineEmoneyDetailsGoldStewardClickListener implements View.OnClickListener {
  private final MineEmoneyDetailsActivity activity;

  private MineEmoneyDetailsGoldStewardClickListener(MineEmoneyDetailsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MineEmoneyDetailsActivity activity) {
    return new MineEmoneyDetailsGoldStewardClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.openGoldSteward(view);
  }
}
