/*
 * Binds ClearHisDialog's tv_call_name text view and its cancel and go buttons. Both button clicks
 * go to onViewClicked through debouncing listeners, and the two clickable views are kept so unbind
 * can detach them. unbind nulls the dialog's fields and throws if called a second time.
 */
package com.pelvinia.rooshi.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class ClearHisDialog_ViewBinding implements Unbinder {
  private ClearHisDialog target;

  private View viewCallCancel;

  private View viewCallGo;

  public ClearHisDialog_ViewBinding(ClearHisDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the layout lacks the id, and the quoted text names the
    // field in the message.
    target.tv_call_name = Utils.findRequiredViewAsType(source, R.id.tv_call_name, "field 'tv_call_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_call_cancel, "field 'tv_call_cancel' and method 'onViewClicked'");
    target.tv_call_cancel = Utils.castView(view, R.id.tv_call_cancel, "field 'tv_call_cancel'", TextView.class);
    viewCallCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_go, "field 'tv_call_go' and method 'onViewClicked'");
    target.tv_call_go = Utils.castView(view, R.id.tv_call_go, "field 'tv_call_go'", TextView.class);
    viewCallGo = view;
    // Both buttons share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClearHisDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_call_name = null;
    target.tv_call_cancel = null;
    target.tv_call_go = null;

    // Detaching the listener drops the anonymous class's reference to the dialog.
    viewCallCancel.setOnClickListener(null);
    viewCallCancel = null;
    viewCallGo.setOnClickListener(null);
    viewCallGo = null;
  }
}
