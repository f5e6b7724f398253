/*
 * Shows the commercial loan rate screen titled 商贷利率, built around a RecyclerView. onCreate sets
 * the titled layout. init gives the list a vertical linear layout manager and divider lines
 * between rows.
 */
package com.pelvinia.rooshi.modules.house.calculator;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.BaseActivity;

public class InterestRateActivity extends BaseActivity {


    @BindView(R.id.rv_interest_rate)
    RecyclerView mRvInterestRate;

    @Override
    protected void init() {
        // mRvInterestRate must already be bound when init runs, since both calls here dereference
        // it.
        mRvInterestRate.setLayoutManager(new LinearLayoutManager(this));
        mRvInterestRate.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_interest_rate, "商贷利率");
    }

    /**
     * Android calls this two-argument overload only for activities with persistableMode
     * persistAcrossReboots; the layout is set by the one-argument overload it delegates to.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
}
