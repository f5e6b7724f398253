/*
 * Binds and releases MyOrderActivity's three view fields. The constructor looks up the list, the
 * swipe layout and the empty/error view in source by id and assigns them with their declared
 * types; unbind sets them to null.
 */
package com.pelvinia.rooshi.modules.myorder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.widget.EmptyErrorView;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'mRvOrder'", RecyclerView.class);
    target.srlMyOrder = Utils.findRequiredViewAsType(source, R.id.srl_my_order, "field 'srlMyOrder'", SwipeRefreshLayout.class);
    target.eevMyOrder = Utils.findRequiredViewAsType(source, R.id.eev_my_order, "field 'eevMyOrder'", EmptyErrorView.class);
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvOrder = null;
    target.srlMyOrder = null;
    target.eevMyOrder = null;
  }
}
