/*
 * Looks up the tab layout and the pager in the given view and assigns them to the activity's
 * fields. Each lookup fails if its id is absent. unbind clears both fields and the held activity.
 */
package com.pelvinia.rooshi.modules.house.calculator;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelvinia.rooshi.R;

public class CalculatorActivity_ViewBinding implements Unbinder {
	private CalculatorActivity activity;

	public CalculatorActivity_ViewBinding(CalculatorActivity activity, View view) {
		this.activity = activity;
		activity.mTlCalculator = Utils.findRequiredViewAsType(view, R.id.tl_calculator, "field 'mTlCalculator'", SlidingTabLayout.class);
		activity.mVpCalculator = Utils.findRequiredViewAsType(view, R.id.vp_calculator, "field 'mVpCalculator'", ViewPager.class);
	}

	@Override
	public void unbind() {
		CalculatorActivity target = this.activity;
		// A second unbind throws, because the first call set the activity reference to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.activity = null;

		target.mTlCalculator = null;
		target.mVpCalculator = null;
	}
}
