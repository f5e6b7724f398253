/*
 * Binds CallPhoneDialog's four text views from the inflated layout. The cancel and go buttons are
 * wired to its onViewClicked, and those two views are kept so unbind can detach their listeners.
 * unbind clears every field it set and may run only once.
 */
package com.pelvinia.rooshi.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class CallPhoneDialog_ViewBinding implements Unbinder {
  private CallPhoneDialog target;

  private View viewCallCancel;

  private View viewCallGo;

  public CallPhoneDialog_ViewBinding(CallPhoneDialog target, View source) {
    this.target = target;

    View view;
    // findRequired lookups throw if the id is missing from the layout. The quoted text names the
    // field and method in that error.
    target.tv_call_name = Utils.findRequiredViewAsType(source, R.id.tv_call_name, "field 'tv_call_name'", TextView.class);
    target.tv_call_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_call_phone_num, "field 'tv_call_phone_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_call_cancel, "field 'tv_call_cancel' and method 'onViewClicked'");
    target.tv_call_cancel = Utils.castView(view, R.id.tv_call_cancel, "field 'tv_call_cancel'", TextView.class);
    viewCallCancel = view;
    // The debouncing listener suppresses rapid repeat taps before forwarding the tapped view to
    // the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_go, "field 'tv_call_go' and method 'onViewClicked'");
    target.tv_call_go = Utils.castView(view, R.id.tv_call_go, "field 'tv_call_go'", TextView.class);
    viewCallGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CallPhoneDialog target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was nulled by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_call_name = null;
    target.tv_call_phone_num = null;
    target.tv_call_cancel = null;
    target.tv_call_go = null;

    // Removing the listeners drops the anonymous classes' references to the dialog.
    viewCallCancel.setOnClickListener(null);
    viewCallCancel = null;
    viewCallGo.setOnClickListener(null);
    viewCallGo = null;
  }
}
