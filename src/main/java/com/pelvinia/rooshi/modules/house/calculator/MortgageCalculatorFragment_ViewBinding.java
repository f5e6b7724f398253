/*
 * Finds the fragment's views in source and assigns the two labels, the button and the amount
 * field. Clicks on the button and on the interest and year rows go to onViewClicked through
 * debouncing listeners. The three clickable views are kept so unbind can detach their listeners
 * before dropping the references. Every lookup throws if its id is missing from the layout.
 */
package com.pelvinia.rooshi.modules.house.calculator;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class MortgageCalculatorFragment_ViewBinding implements Unbinder {
	private MortgageCalculatorFragment target;

	private View yearRowView;
	private View interestRowView;
	private View btnToCalculatorView;

	public MortgageCalculatorFragment_ViewBinding(MortgageCalculatorFragment target, View source) {
		this.target = target;

		target.mTvCalculatorInterest = Utils.findRequiredViewAsType(source, R.id.tv_calculator_interest, "field 'mTvCalculatorInterest'", TextView.class);
		target.mTvCalculatorYear = Utils.findRequiredViewAsType(source, R.id.tv_calculator_year, "field 'mTvCalculatorYear'", TextView.class);

		// The button is both a field and a click target. It is looked up once, cast to Button for
		// the field, and kept in btnToCalculatorView for unbind.
		View toCalculator = Utils.findRequiredView(source, R.id.btn_to_calculator, "field 'btn_to_calculator' and method 'onViewClicked'");
		target.btn_to_calculator = Utils.castView(toCalculator, R.id.btn_to_calculator, "field 'btn_to_calculator'",Button.class);
		btnToCalculatorView = toCalculator;
		// DebouncingOnClickListener ignores further clicks until it re-enables on the main thread,
		// so a quick double tap calls onViewClicked once.
		toCalculator.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		target.et_cal_money1 = Utils.findRequiredViewAsType(source, R.id.et_cal_money1, "field 'et_cal_money1'", EditText.class);

		View subsidyRow = Utils.findRequiredView(source, R.id.ll_calculator_interest, "method 'onViewClicked'");
		this.interestRowView = subsidyRow;
		subsidyRow.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		View yearRow = Utils.findRequiredView(source, R.id.ll_calculator_year, "method 'onViewClicked'");
		this.yearRowView = yearRow;
		yearRow.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		MortgageCalculatorFragment target = this.target;
		// A second unbind throws, because the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvCalculatorInterest = null;
		target.mTvCalculatorYear = null;
		target.btn_to_calculator = null;
		target.et_cal_money1 = null;

		// Each listener is removed before its view reference is dropped, so the views stop calling
		// into the unbound fragment.
		this.btnToCalculatorView.setOnClickListener(null);
		this.btnToCalculatorView = null;
		this.interestRowView.setOnClickListener(null);
		this.interestRowView = null;
		this.yearRowView.setOnClickListener(null);
		this.yearRowView = null;
	}
}
