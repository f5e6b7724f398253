/*
 * Forwards each click to the activity's onConfirmClick. Because the constructor is private,
 * instances come from create, and each holds the activity it was made for.
 */
package com.pelvinia.rooshi.modules.house.calculator;

import android.view.View;

final class CommitResultClickListener implements View.OnClickListener {
	private final CalculatorCommitResultActivity activity;

	private CommitResultClickListener(CalculatorCommitResultActivity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(CalculatorCommitResultActivity activity) {
		return new CommitResultClickListener(activity);
	}

	@Override
	public void onClick(View view) {
		this.activity.onConfirmClick(view);
	}
}
