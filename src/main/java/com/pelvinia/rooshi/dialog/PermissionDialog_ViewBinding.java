/*
 * Binds PermissionDialog's message text and its cancel and submit buttons. Both buttons route to
 * onClick through debouncing listeners, and only the two clickable views are kept as fields, since
 * unbind needs them to remove listeners. unbind also nulls the three dialog fields and throws if
 * it has already run.
 */
package com.pelvinia.rooshi.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class PermissionDialog_ViewBinding implements Unbinder {
  private PermissionDialog target;

  private View viewPermissionCancel;

  private View viewPermissionSubmit;

  public PermissionDialog_ViewBinding(PermissionDialog target, View source) {
    this.target = target;

    View view;
    // Lookups throw on a missing id. The quoted strings only name the field and method in that
    // error.
    target.mTvPermissionMessage = Utils.findRequiredViewAsType(source, R.id.tv_permissionMessage, "field 'mTvPermissionMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_permissionCancel, "field 'mTvPermissionCancel' and method 'onClick'");
    target.mTvPermissionCancel = Utils.castView(view, R.id.tv_permissionCancel, "field 'mTvPermissionCancel'", TextView.class);
    viewPermissionCancel = view;
    // The listener forwards the tapped view itself, which onClick matches by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_permissionSubmit, "field 'mTvPermissionSubmit' and method 'onClick'");
    target.mTvPermissionSubmit = Utils.castView(view, R.id.tv_permissionSubmit, "field 'mTvPermissionSubmit'", TextView.class);
    viewPermissionSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionDialog target = this.target;
    // target is nulled right after this check, so any later unbind call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPermissionMessage = null;
    target.mTvPermissionCancel = null;
    target.mTvPermissionSubmit = null;

    viewPermissionCancel.setOnClickListener(null);
    viewPermissionCancel = null;
    viewPermissionSubmit.setOnClickListener(null);
    viewPermissionSubmit = null;
  }
}
