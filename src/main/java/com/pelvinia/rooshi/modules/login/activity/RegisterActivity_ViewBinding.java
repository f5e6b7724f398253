/*
 * Binds RegisterActivity's eight view fields to views looked up by id in a source view. Each
 * lookup fails with a message naming the field if the view is missing or of the wrong type. unbind
 * nulls every field and can run only once.
 */
package com.pelvinia.rooshi.modules.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Lookup order follows the field list; any failure stops binding partway.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_register_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_register_code, "field 'mEdtCode'", EditText.class);
    target.mIvObtain = Utils.findRequiredViewAsType(source, R.id.tv_register_obtain, "field 'mIvObtain'", TextView.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_register_password, "field 'mEdtPassword'", EditText.class);
    target.rl_login_back = Utils.findRequiredViewAsType(source, R.id.rl_login_back, "field 'rl_login_back'", RelativeLayout.class);
    target.cbRegister = Utils.findRequiredViewAsType(source, R.id.iv_register_useragreement, "field 'cbRegister'", ImageView.class);
    target.btnRegisterOk = Utils.findRequiredViewAsType(source, R.id.btn_register_ok, "field 'btnRegisterOk'", Button.class);
    target.tv_register_some = Utils.findRequiredViewAsType(source, R.id.tv_register_some, "field 'tv_register_some'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind call throws here instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding drops its reference to the activity along with the view fields.
    this.target = null;

    target.mEdtPhone = null;
    target.mEdtCode = null;
    target.mIvObtain = null;
    target.mEdtPassword = null;
    target.rl_login_back = null;
    target.cbRegister = null;
    target.btnRegisterOk = null;
    target.tv_register_some = null;
  }
}
