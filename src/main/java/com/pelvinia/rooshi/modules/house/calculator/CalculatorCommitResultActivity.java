/*
 * Shows a success page titled 提交成功 whose confirm button closes the activity. onCreate sets the
 * layout, finds the icon, title, subtitle and button by id, then attaches a
 * CommitResultClickListener. That listener calls back onConfirmClick, which finishes the activity.
 */
package com.pelvinia.rooshi.modules.house.calculator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.BaseActivity;

public class CalculatorCommitResultActivity extends BaseActivity {
	private TextView titleView;
	private TextView subtitleView;
	private Button confirmButton;
	private ImageView resultIcon;

	public static void start(Context context) {
		context.startActivity(new Intent(context, CalculatorCommitResultActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_calculator_commit_result, "提交成功");
		bindViews();
		// Listeners are attached only after bindViews, because confirmButton is null until then.
		initListeners();
	}

	@Override
	protected void init() {

	}

	private void bindViews() {
		resultIcon = (ImageView) findViewById(R.id.imageView2);
		titleView = (TextView) findViewById(R.id.textView2);
		subtitleView = (TextView) findViewById(R.id.textView10);
		confirmButton = (Button) findViewById(R.id.button);
	}

	private void initListeners() {
		confirmButton.setOnClickListener(CommitResultClickListener.create(this));
	}

	/**
	 * Package-private so CommitResultClickListener, in the same package, can call it on a tap.
	 */
	void onConfirmClick(View view) {
		finish();
	}
}
