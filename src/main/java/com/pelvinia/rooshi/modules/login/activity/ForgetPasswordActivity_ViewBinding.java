/*
 * Wires ForgetPasswordActivity's @BindView fields to views in the layout: the constructor looks up
 * each id in source and assigns it by type, and unbind clears those fields again. The constructor
 * must run before the activity uses any bound view, and unbind may be called only once.
 */
package com.pelvinia.rooshi.modules.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * findRequiredViewAsType fails if an id is missing from source or the view is of another type;
   * the quoted field name identifies which binding failed.
   */
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_forget_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_forget_code, "field 'mEdtCode'", EditText.class);
    target.mTvObtain = Utils.findRequiredViewAsType(source, R.id.tv_forget_obtain, "field 'mTvObtain'", TextView.class);
    target.tv_fp_title = Utils.findRequiredViewAsType(source, R.id.tv_fp_title, "field 'tv_fp_title'", TextView.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_forget_password, "field 'mEdtPassword'", EditText.class);
    target.btnRegisterOk = Utils.findRequiredViewAsType(source, R.id.btn_register_ok, "field 'btnRegisterOk'", Button.class);
    target.rl_login_back = Utils.findRequiredViewAsType(source, R.id.rl_login_back, "field 'rl_login_back'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind finds target already null and throws, so the field doubles as a
    // bound-or-cleared flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so this binding drops its reference to the
    // activity even though the activity lives on.
    this.target = null;

    target.mEdtPhone = null;
    target.mEdtCode = null;
    target.mTvObtain = null;
    target.tv_fp_title = null;
    target.mEdtPassword = null;
    target.btnRegisterOk = null;
    target.rl_login_back = null;
  }
}
