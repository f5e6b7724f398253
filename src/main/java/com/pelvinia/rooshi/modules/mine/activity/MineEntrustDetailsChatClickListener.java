/*
 * Passes each click and its view to MineEntrustDetailsActivity.onChatClick. Instances come only
 * from create, which wraps the given activity and keeps it in a final field for the listener's
 * lifetime.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.view.View;

final class MineEntrustDetailsChatClickListener implements View.OnClickListener {
  private final MineEntrustDetailsActivity activity;

  private MineEntrustDetailsChatClickListener(MineEntrustDetailsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MineEntrustDetailsActivity activity) {
    return new MineEntrustDetailsChatClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onChatClick(view);
  }
}
