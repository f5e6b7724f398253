/*
 * Binds only the old-password field of ModifyPassworrdActivity from a root view and nulls it in
 * unbind, which throws IllegalStateException if called twice; the other inputs and the button are
 * not handled here.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class ModifyPassworrdActivity_ViewBinding implements Unbinder {
  private ModifyPassworrdActivity target;

  public ModifyPassworrdActivity_ViewBinding(ModifyPassworrdActivity target, View source) {
    this.target = target;

    target.edtModityPasswordOld = Utils.findRequiredViewAsType(source, R.id.edt_modity_password_old, "field 'edtModityPasswordOld'", EditText.class);
  }

  @Override
  public void unbind() {
    ModifyPassworrdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtModityPasswordOld = null;
  }
}
