/*
 * Connects CalculatorResultDetailsActivity's annotated RecyclerView field to the view with the
 * same id under the given root, and clears it again on unbind. The binding holds its target only
 * between these two calls.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class CalculatorResultDetailsActivity_ViewBinding implements Unbinder {
  private CalculatorResultDetailsActivity target;

  @UiThread
  public CalculatorResultDetailsActivity_ViewBinding(CalculatorResultDetailsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the layout lacks this id or the view is
    // not a RecyclerView; the quoted field name is used in that message.
    target.rv_calculator_result_details_list = Utils.findRequiredViewAsType(source, R.id.rv_calculator_result_details_list, "field 'rv_calculator_result_details_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculatorResultDetailsActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_calculator_result_details_list = null;
  }
}
