/*
 * Hosts a single HouseFragment. onCreate inflates the layout and passes a new fragment to
 * FragmentUtils.loadFragment for the fl_house_page_list container, and start() opens the screen.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.main.fragment.HouseFragment;
import com.pelvinia.rooshi.utils.FragmentUtils;

public class HouseListActivity extends BaseActivity
{
	private FrameLayout container;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_list);
		container = (FrameLayout) findViewById(R.id.fl_house_page_list);
		HouseFragment houseFragment = HouseFragment.newInstance();
		FragmentUtils.loadFragment(getSupportFragmentManager(),houseFragment,R.id.fl_house_page_list);

	}


	@Override
	protected void init()
	{

	}

	/**
	 * Launches with a plain intent without FLAG_ACTIVITY_NEW_TASK, so the context passed in has to
	 * be able to start activities directly.
	 */
	public static void start(Context context)
	{
		context.startActivity(new Intent(context, HouseListActivity.class));
	}
}
