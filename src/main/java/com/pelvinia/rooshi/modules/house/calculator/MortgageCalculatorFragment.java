/*
 * Collects a loan amount, an interest rate and a loan term, then opens CalculatorResultActivity
 * with them. The rate state lives in AppGlobals. With mode 0, selectedIndex picks an entry of
 * calInfoNeed's rate list; with mode 1, cityName holds a custom rate. onResume shows that state in
 * the interest label, so changes made on another screen appear when this one returns. The term
 * list comes from AppGlobals.calInfoNeed, loaded by CalculatorActivity, and the chosen entry is
 * kept in selectedYearBean. onDestroy resets the shared rate state.
 */
package com.pelvinia.rooshi.modules.house.calculator;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.fragment.BaseFragment;
import com.pelvinia.rooshi.entity.CalInfoNeed;
import com.pelvinia.rooshi.global.AppGlobals;
import com.pelvinia.rooshi.modules.home.activity.CalculatorResultActivity;
import com.pelvinia.rooshi.modules.home.activity.LendingRatesActivity;
import com.pelvinia.rooshi.utils.ScreenUtil;
import com.pelvinia.rooshi.utils.ToastUtils;

public class MortgageCalculatorFragment extends BaseFragment {


    @BindView(R.id.tv_calculator_interest)
    TextView mTvCalculatorInterest;
    @BindView(R.id.tv_calculator_year)
    TextView mTvCalculatorYear;
    @BindView(R.id.btn_to_calculator)
    Button btn_to_calculator;
    @BindView(R.id.et_cal_money1)
    EditText et_cal_money1;

    /**
     * Null until a term is picked, and calculate stops with a toast while it is null.
     */
    private CalInfoNeed.MortCalYearListBean selectedYearBean;



    public MortgageCalculatorFragment() {
    }

    public static MortgageCalculatorFragment newInstance() {
        MortgageCalculatorFragment fragment = new MortgageCalculatorFragment();
        return fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void getHttpData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_mortgage_calculator);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK result with request code 1 yields text. Any other result yields null,
        // which the TextView shows as empty.
        String interest = InterestActivity.parseResult(requestCode, resultCode, data);
        mTvCalculatorInterest.setText(interest);
    }

    @OnClick({R.id.ll_calculator_interest, R.id.ll_calculator_year, R.id.btn_to_calculator})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_calculator_interest:
                LendingRatesActivity.start(getContext());
                break;
            case R.id.ll_calculator_year:
                // Returns early with a toast when the term data has not loaded or is empty, so the
                // picker is never built without entries.
                if (AppGlobals.calInfoNeed == null || AppGlobals.calInfoNeed.getMortCalYearList() == null || AppGlobals.calInfoNeed.getMortCalYearList().size() == 0) {
                    ToastUtils.show("贷款年限数据为空");
                    return;
                }
                // Copies each entry's name into an array whose indexes match the list. The index
                // the callback receives then selects the matching bean: picking the second name
                // stores list entry 1.
                String[] years = new String[AppGlobals.calInfoNeed.getMortCalYearList().size()];
                for (int i = 0; i < AppGlobals.calInfoNeed.getMortCalYearList().size(); i++) {
                    years[i] = AppGlobals.calInfoNeed.getMortCalYearList().get(i).getName();
                }
                cn.qqtheme.framework.a.a<String> picker = new cn.qqtheme.framework.a.a<>(getActivity(), years);
                picker.b(0xffdcdcdc);
                picker.d(Color.GRAY);
                picker.c(0xfff5f5f5);
                picker.a((float) ScreenUtil.getScreenWidth(getContext()));
                picker.a(false);
                picker.a(ContextCompat.getColor(getContext(), R.color.colorAccent));
                picker.e(ContextCompat.getColor(getContext(), R.color.colorAccent));
                picker.a(new cn.qqtheme.framework.a.a.a_2<String>() {
                    @Override
                    public void a(int i, String s) {
                        selectedYearBean = AppGlobals.calInfoNeed.getMortCalYearList().get(i);
                        mTvCalculatorYear.setText(s);
                    }
                });
                picker.h();
                break;
            case R.id.btn_to_calculator:
                calculate();
                break;
        }
    }

    /**
     * Checks amount, then rate, then term, and shows the first failure as a toast. If all pass, it
     * hands the amount text, the term's remarks and the rate text to CalculatorResultActivity.
     */
    private void calculate() {

        String inputMoney = et_cal_money1.getText().toString();
        if (inputMoney == null || "".equals(inputMoney)) {
            ToastUtils.show(getContext(), "请输入贷款金额");
            return;
        }
        // The rate counts as missing when mode is 0 with no preset picked (selectedIndex -1), or
        // when mode is 1 with an empty cityName. Any other mode value passes this check.
        if ((AppGlobals.mode == 0 && AppGlobals.selectedIndex == -1) || (AppGlobals.mode == 1 && TextUtils.isEmpty(AppGlobals.cityName))) {
            ToastUtils.show(getContext(), "请输入或选择贷款利率");
            return;
        }
        if (selectedYearBean == null) {
            ToastUtils.show(getContext(), "请选择贷款年限");
            return;
        }
        // In mode 0 the rate is the remarks of preset selectedIndex, so selectedIndex 2 reads
        // rate-list entry 2. In any other mode cityName is passed as the rate.
        CalculatorResultActivity.start(getContext(), inputMoney, selectedYearBean.getRemarks(), AppGlobals.mode == 0 ? AppGlobals.calInfoNeed.getMortCalRateList().get(AppGlobals.selectedIndex).getRemarks() : AppGlobals.cityName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mode 0 shows cityName as it is. Other modes show it as a custom percentage, so "4.9"
        // becomes "自定义利率 4.9%". When cityName is empty, the label is left unchanged.
        if (AppGlobals.mode == 0) {
            mTvCalculatorInterest.setText(AppGlobals.cityName);
        } else {
            if (AppGlobals.cityName != null && !"".equals(AppGlobals.cityName)) {
                mTvCalculatorInterest.setText("自定义利率 " + AppGlobals.cityName + "%");
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets to mode 1 with an empty cityName and index -1, which calculate treats as no rate
        // chosen. The next calculator therefore starts without a rate.
        AppGlobals.mode = 1;
        AppGlobals.cityName = "";
        AppGlobals.selectedIndex = -1;
    }
}
