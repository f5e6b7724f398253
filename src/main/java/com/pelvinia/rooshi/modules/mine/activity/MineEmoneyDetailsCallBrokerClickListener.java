/*
 * Turns a click into a call to MineEmoneyDetailsActivity.callBroker and passes the clicked view
 * through. Only create can build one, because the constructor is private; it keeps the activity in
 * a final field.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.view.View;

final class MineEmoneyDetailsCallBrokerClickListener implements View.OnClickListener {
  private final MineEmoneyDetailsActivity activity;

  private MineEmoneyDetailsCallBrokerClickListener(MineEmoneyDetailsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MineEmoneyDetailsActivity activity) {
    return new MineEmoneyDetailsCallBrokerClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.callBroker(view);
  }
}
