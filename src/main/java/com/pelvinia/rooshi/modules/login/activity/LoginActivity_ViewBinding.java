/*
 * Binds a LoginActivity's view fields to views found by id in a source view, and clears them again
 * on unbind. The constructor looks up each required view through Butter Knife's Utils, which
 * checks that the id exists and casts the view to the field's type, and writes the result straight
 * into the activity's fields. unbind nulls the same fields and drops the reference to the
 * activity, so each binding can be unbound only once.
 */
package com.pelvinia.rooshi.modules.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks that the bindings were already cleared.
   */
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the description string, so a missing or wrongly typed view
    // fails at bind time with that field's name rather than later as a null field.
    target.mEdtLoginPhone = Utils.findRequiredViewAsType(source, R.id.edt_login_phone, "field 'mEdtLoginPhone'", EditText.class);
    target.mEdtLoginPassword = Utils.findRequiredViewAsType(source, R.id.edt_login_password, "field 'mEdtLoginPassword'", EditText.class);
    target.edt_login_password2 = Utils.findRequiredViewAsType(source, R.id.edt_login_password2, "field 'edt_login_password2'", EditText.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login_login, "field 'mBtnLogin'", Button.class);
    target.mTvLoginRegister = Utils.findRequiredViewAsType(source, R.id.tv_login_register, "field 'mTvLoginRegister'", TextView.class);
    target.mTvLoginForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_login_forget_password, "field 'mTvLoginForgetPassword'", TextView.class);
    target.ll_login_change = Utils.findRequiredViewAsType(source, R.id.ll_login_change, "field 'll_login_change'", LinearLayout.class);
    target.tv_change_text = Utils.findRequiredViewAsType(source, R.id.tv_change_text, "field 'tv_change_text'", TextView.class);
    target.ll_login_third = Utils.findRequiredViewAsType(source, R.id.ll_login_third, "field 'll_login_third'", LinearLayout.class);
    target.ll_login_middle = Utils.findRequiredViewAsType(source, R.id.ll_login_middle, "field 'll_login_middle'", LinearLayout.class);
    target.tv_login_text = Utils.findRequiredViewAsType(source, R.id.tv_login_text, "field 'tv_login_text'", TextView.class);
    target.tv_login_broker_flag = Utils.findRequiredViewAsType(source, R.id.tv_login_broker_flag, "field 'tv_login_broker_flag'", TextView.class);
    target.rl_login_back = Utils.findRequiredViewAsType(source, R.id.rl_login_back, "field 'rl_login_back'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    // Nulls exactly the thirteen fields set in the constructor, so the views are not kept
    // reachable through the activity.
    target.mEdtLoginPhone = null;
    target.mEdtLoginPassword = null;
    target.edt_login_password2 = null;
    target.mBtnLogin = null;
    target.mTvLoginRegister = null;
    target.mTvLoginForgetPassword = null;
    target.ll_login_change = null;
    target.tv_change_text = null;
    target.ll_login_third = null;
    target.ll_login_middle = null;
    target.tv_login_text = null;
    target.tv_login_broker_flag = null;
    target.rl_login_back = null;
  }
}
