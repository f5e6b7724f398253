/*
 * Binds LeadActivity's ViewPager and skip Button from the source view by their ids, and unbind
 * clears those fields so the activity no longer holds the views.
 */
package com.pelvinia.rooshi.modules.login.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class LeadActivity_ViewBinding implements Unbinder {
  private LeadActivity target;

  public LeadActivity_ViewBinding(LeadActivity target, View source) {
    this.target = target;

    target.mVpLead = Utils.findRequiredViewAsType(source, R.id.vp_lead, "field 'mVpLead'", ViewPager.class);
    target.mBtnSkip = Utils.findRequiredViewAsType(source, R.id.btn_lead_skip, "field 'mBtnSkip'", Button.class);
  }

  @Override
  public void unbind() {
    LeadActivity target = this.target;
    // A second unbind finds target already null and throws here, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpLead = null;
    target.mBtnSkip = null;
  }
}
