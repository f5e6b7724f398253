/*
 * Shows a loan calculation result as two swipeable tabs. start() packs the amount, year and rate
 * strings into the intent, and onCreate reads them back into fields. initViews then hands the same
 * three values to two CalculatorResultFragment pages that differ only in their last argument, "0"
 * or "1".
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.modules.home.c.CalculatorResultFragment;

import java.util.ArrayList;

public class CalculatorResultActivity extends BaseActivity {
    /**
     * 数据
     */
    private String money,year,rate;
    /**
     * views
     */
    private SlidingTabLayout tabLayout;
    private   ViewPager viewPager;
    /**
     * 跳转到当前Activity
     */
    public static void start(Context context, String money,String year,String rate) {
        // The three inputs travel as string extras, so the caller keeps any parsing or formatting;
        // the keys must match the ones read in onCreate.
        Intent intent = new Intent(context, CalculatorResultActivity.class);
        intent.putExtra("money",money);
        intent.putExtra("year",year);
        intent.putExtra("rate",rate);
        context.startActivity(intent);
    }
    @Override
    protected void init() {

    }

    private void initViews(){
        tabLayout=findViewById(R.id.tl_cr);
        viewPager=findViewById(R.id.vp_calculator_result);
        ArrayList<Fragment> fragmentList=new ArrayList<>();
        fragmentList.add(CalculatorResultFragment.newInstance5(money,year,rate,"0"));
        fragmentList.add(CalculatorResultFragment.newInstance5(money,year,rate,"1"));
        // Both tab titles are empty strings; the title array needs one entry per fragment in
        // fragmentList.
        tabLayout.setViewPager(viewPager, new String[]{"",""},this,fragmentList );
        setTitleLineGone();
    }

    private void initData(){

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_calculator_result,"");
        // The extras are read before initViews runs because the fragments are built from these
        // fields; a missing extra leaves its field null.
        money=getIntent().getStringExtra("money");
        year=getIntent().getStringExtra("year");
        rate=getIntent().getStringExtra("rate");
        initViews();
        initData();
    }
}
