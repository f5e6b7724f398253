/*
 * Provides parseResult, a static helper that reads the "result" string extra from an activity
 * result.
 */
package com.pelvinia.rooshi.modules.house.calculator;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.pelvinia.rooshi.base.BaseActivity;

public class InterestActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);

	}

	@Override
	protected void init() {

	}

	/**
	 * Returns null unless resultCode is RESULT_OK and requestCode is 1, so a cancelled result
	 * gives null. On a match, data must be non-null or getStringExtra throws.
	 */
	public static String parseResult(int requestCode, int resultCode, Intent data) {
		String text = null;
		if (resultCode == RESULT_OK && requestCode == 1) {
			text = data.getStringExtra("result");
		}
		return text;
	}
}
