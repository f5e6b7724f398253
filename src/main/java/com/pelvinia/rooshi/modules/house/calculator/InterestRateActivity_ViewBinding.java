/*
 * Binds rv_interest_rate to the activity's mRvInterestRate and throws if the view is absent.
 * unbind nulls the field and the held activity.
 */
package com.pelvinia.rooshi.modules.house.calculator;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class InterestRateActivity_ViewBinding implements Unbinder {
	private InterestRateActivity activity;

	public InterestRateActivity_ViewBinding(InterestRateActivity activity, View view) {
		this.activity = activity;
		activity.mRvInterestRate = Utils.findRequiredViewAsType(view, R.id.rv_interest_rate, "field 'mRvInterestRate'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		InterestRateActivity target = this.activity;
		// Calling unbind twice throws, since the first call cleared the activity reference.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.activity = null;

		target.mRvInterestRate = null;
	}
}
