/*
 * Forwards a view click to MineEmoneyDetailsActivity.chatBroker with the clicked view. Instances
 * come only from create, which stores the activity it is given in a final field.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.view.View;

final class MineEmoneyDetailsChatBrokerClickListener implements View.OnClickListener {
  private final MineEmoneyDetailsActivity activity;

  private MineEmoneyDetailsChatBrokerClickListener(MineEmoneyDetailsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MineEmoneyDetailsActivity activity) {
    return new MineEmoneyDetailsChatBrokerClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.chatBroker(view);
  }
}
