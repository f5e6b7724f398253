/*
 * Hosts the mortgage and tax calculators as two tabs over a ViewPager. It also fetches calculator
 * reference data into AppGlobals.calInfoNeed, where MortgageCalculatorFragment reads its loan-term
 * list. onCreate sets the titled layout and starts the request. init builds the two fragments and
 * their titles and ties the SlidingTabLayout to the pager. The request runs on the io scheduler
 * and its result is stored on the main thread.
 */
package com.pelvinia.rooshi.modules.house.calculator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.HouseApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.entity.CalInfoNeed;
import com.pelvinia.rooshi.global.AppGlobals;
import com.pelvinia.rooshi.httprequest.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CalculatorActivity extends BaseActivity {

    @BindView(R.id.tl_calculator)
    SlidingTabLayout mTlCalculator;
    @BindView(R.id.vp_calculator)
    ViewPager mVpCalculator;

    /**
     * fragments and tabTitles are parallel arrays: index 0 is the mortgage page titled 房贷 and
     * index 1 is the tax page titled 税费. getCount reads fragments.length, so both arrays must keep
     * the same length.
     */
    private Fragment[] fragments;
    private String[] tabTitles;
    private HouseApi calculatorApi;

    /**
     * Shows a loading indicator, then requests the mortgage calculation info. The BaseObserver is
     * given this activity, and onNext casts the untyped result to CalInfoNeed before storing it.
     */
    private void loadCalInfo() {
        showLoading("加载中");
        calculatorApi = retrofit.create(HouseApi.class);
        calculatorApi
                .getMortgageCalculationInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        handleCalInfo((CalInfoNeed) o);
                    }

                    public void handleCalInfo(CalInfoNeed calInfoNeed) {
                        // Stored in a static global so the fragments can read it without a
                        // reference to this activity. Each later load replaces the previous value.
                        AppGlobals.calInfoNeed = calInfoNeed;
                    }
                });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CalculatorActivity.class));
    }

    @Override
    protected void init() {
        fragments = new Fragment[]{
                MortgageCalculatorFragment.newInstance(),
                TaxesCalculatorFragment.newInstance()
        };
        tabTitles = new String[]{"房贷", "税费"};
        mVpCalculator.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only for a page that has no fragment yet, and
                // gets back the instances created above.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {

                return tabTitles[position];
            }
        });
        mTlCalculator.setViewPager(mVpCalculator);
        setTitleLineGone();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_calculator, "计算器");
        loadCalInfo();
    }
}
