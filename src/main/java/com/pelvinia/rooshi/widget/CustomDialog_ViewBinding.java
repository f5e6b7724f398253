/*
 * Uses ButterKnife to look up the dialog's title text and two buttons by id and store them in
 * CustomDialog's fields. unbind clears those fields again.
 */
package com.pelvinia.rooshi.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class CustomDialog_ViewBinding implements Unbinder {
  private CustomDialog target;

  @UiThread
  public CustomDialog_ViewBinding(CustomDialog target) {
    // Searches the window's decor view, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomDialog_ViewBinding(CustomDialog target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, naming the field in the message.
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogLeft = Utils.findRequiredViewAsType(source, R.id.dialog_left, "field 'dialogLeft'", Button.class);
    target.dialogRight = Utils.findRequiredViewAsType(source, R.id.dialog_right, "field 'dialogRight'", Button.class);
  }

  @Override
  public void unbind() {
    CustomDialog target = this.target;
    // The first call nulls target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitle = null;
    target.dialogLeft = null;
    target.dialogRight = null;
  }
}
