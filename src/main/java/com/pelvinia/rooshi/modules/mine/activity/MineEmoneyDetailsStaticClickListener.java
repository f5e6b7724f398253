/*
 * Holds one shared, stateless click listener. getInstance always returns the object built when the
 * class loads, and each click goes to the static MineEmoneyDetailsActivity.onNoOpClick with the
 * clicked view.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.view.View;

final class MineEmoneyDetailsStaticClickListener implements View.OnClickListener {
  private static final MineEmoneyDetailsStaticClickListener INSTANCE = new MineEmoneyDetailsStaticClickListener();

  private MineEmoneyDetailsStaticClickListener() {
  }

  public static View.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(View view) {
    MineEmoneyDetailsActivity.onNoOpClick(view);
  }
}
