/*
 * Binds the activity's eight view fields to views found by id in the given root view, and clears
 * them again on unbind. The constructor must run before any of the fields are used. After unbind
 * the fields are null and the binder cannot be reused.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class LendingRatesActivity_ViewBinding implements Unbinder {
  private LendingRatesActivity target;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type. The quoted field name
   * is used only in that error message.
   */
  public LendingRatesActivity_ViewBinding(LendingRatesActivity target, View source) {
    this.target = target;

    target.rv_lending_rates = Utils.findRequiredViewAsType(source, R.id.rv_lending_rates, "field 'rv_lending_rates'", RecyclerView.class);
    target.rl_myrate_parent = Utils.findRequiredViewAsType(source, R.id.rl_myrate_parent, "field 'rl_myrate_parent'", RelativeLayout.class);
    target.rl_show_my_rate = Utils.findRequiredViewAsType(source, R.id.rl_show_my_rate, "field 'rl_show_my_rate'", RelativeLayout.class);
    target.fm_title_left = Utils.findRequiredViewAsType(source, R.id.fm_title_left, "field 'fm_title_left'", RelativeLayout.class);
    target.et_my_rate_content = Utils.findRequiredViewAsType(source, R.id.et_my_rate_content, "field 'et_my_rate_content'", EditText.class);
    target.btn_myrate_ok = Utils.findRequiredViewAsType(source, R.id.btn_myrate_ok, "field 'btn_myrate_ok'", Button.class);
    target.tv_myrate_show = Utils.findRequiredViewAsType(source, R.id.tv_myrate_show, "field 'tv_myrate_show'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  /**
   * target is nulled before the fields, so a second unbind call throws IllegalStateException
   * instead of silently clearing again.
   */
  @Override
  public void unbind() {
    LendingRatesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_lending_rates = null;
    target.rl_myrate_parent = null;
    target.rl_show_my_rate = null;
    target.fm_title_left = null;
    target.et_my_rate_content = null;
    target.btn_myrate_ok = null;
    target.tv_myrate_show = null;
    target.tv_title = null;
  }
}
