/*
 * Connects the second time view of GrabOrderDetailsActivity to its field and clears it on unbind.
 * A missing or mistyped view id throws an exception naming the field, and unbinding twice throws
 * IllegalStateException.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class GrabOrderDetailsActivity_ViewBinding implements Unbinder {
  private GrabOrderDetailsActivity target;

  public GrabOrderDetailsActivity_ViewBinding(GrabOrderDetailsActivity target, View source) {
    this.target = target;

    target.tvOrderDetailsTime2 = Utils.findRequiredViewAsType(source, R.id.tv_order_details_time2, "field 'tvOrderDetailsTime2'", TextView.class);
  }

  @Override
  public void unbind() {
    GrabOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderDetailsTime2 = null;
  }
}
