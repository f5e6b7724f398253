/*
 * Looks up the house row in a source view, assigns it to the activity's rlHouseListItem field, and
 * nulls that field again on unbind.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class MineEmoneyDetailsActivity_ViewBinding implements Unbinder {
  private MineEmoneyDetailsActivity target;

  public MineEmoneyDetailsActivity_ViewBinding(MineEmoneyDetailsActivity target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view found is not a RelativeLayout.
    target.rlHouseListItem = Utils.findRequiredViewAsType(source, R.id.rl_house_list_item, "field 'rlHouseListItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineEmoneyDetailsActivity target = this.target;
    // A second unbind throws, because the first call nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHouseListItem = null;
  }
}
