/*
 * Forwards a click to MineEmoneyDetailsActivity.callCreator with the clicked view. The bound
 * activity is fixed when create runs, because the private constructor stores it in a final field.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.view.View;

final class MineEmoneyDetailsCallCreatorClickListener implements View.OnClickListener {
  private final MineEmoneyDetailsActivity activity;

  private MineEmoneyDetailsCallCreatorClickListener(MineEmoneyDetailsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MineEmoneyDetailsActivity activity) {
    return new MineEmoneyDetailsCallCreatorClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.callCreator(view);
  }
}
