/*
 * Sends each click on the attached view to MineEmoneyDetailsActivity.chatCreator and passes that
 * view along. create binds the activity once, and the private constructor blocks any other way of
 * building one.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.view.View;

final class MineEmoneyDetailsChatCreatorClickListener implements View.OnClickListener {
  private final MineEmoneyDetailsActivity activity;

  private MineEmoneyDetailsChatCreatorClickListener(MineEmoneyDetailsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MineEmoneyDetailsActivity activity) {
    return new MineEmoneyDetailsChatCreatorClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.chatCreator(view);
  }
}
