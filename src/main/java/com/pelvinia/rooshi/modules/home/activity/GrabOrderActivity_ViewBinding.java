/*
 * Connects the three views GrabOrderActivity uses to its fields and clears those fields again on
 * unbind.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.widget.EmptyErrorView;

public class GrabOrderActivity_ViewBinding implements Unbinder {
  private GrabOrderActivity target;

  public GrabOrderActivity_ViewBinding(GrabOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view id is missing or the view has a
    // different type.
    target.rv_grab_order = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rv_grab_order'", RecyclerView.class);
    target.srl_rob_list = Utils.findRequiredViewAsType(source, R.id.srl_rob_list, "field 'srl_rob_list'", SwipeRefreshLayout.class);
    target.eev_rob_list = Utils.findRequiredViewAsType(source, R.id.eev_rob_list, "field 'eev_rob_list'", EmptyErrorView.class);
  }

  @Override
  public void unbind() {
    GrabOrderActivity target = this.target;
    // target is set to null just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_grab_order = null;
    target.srl_rob_list = null;
    target.eev_rob_list = null;
  }
}
