/*
 * On a tap of the submit button, reads the eleven tax fields and stops with a toast at the first
 * blank one. It then requires a login and posts every value with the user id, opening the result
 * screen once the call succeeds. The values array follows FIELD_IDS position by position, and
 * submitTaxInfo receives the values in that same order.
 */
package com.pelvinia.rooshi.modules.house.calculator;

import android.os.Bundle;
import android.widget.EditText;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.HouseApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.base.fragment.BaseFragment;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.httprequest.RetrofitUtil;
import com.pelvinia.rooshi.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 税费: collects the house's tax information, submits it and opens CalculatorCommitResultActivity.
 */
public class TaxesCalculatorFragment extends BaseFragment {

    /**
     * Order matters here: index i is both values[i] and the i-th value passed to submitTaxInfo, so
     * adding or moving a field means changing both places.
     */
    private static final int[] FIELD_IDS = {R.id.et_tax_acreage, R.id.et_tax_house_ascription,
            R.id.et_tax_issue_date, R.id.et_tax_pay_taxes_date, R.id.et_tax_original_invoice_price,
            R.id.et_tax_invoice_date, R.id.et_tax_final_price, R.id.et_tax_house_pay_type,
            R.id.et_tax_buyer_type, R.id.et_tax_buyer_name, R.id.et_tax_buyer_mobile};
    private final String[] values = new String[FIELD_IDS.length];

    public static TaxesCalculatorFragment newInstance() {
        return new TaxesCalculatorFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_taxes_calculator);
    }

    @Override
    protected void initView() {
        getViewById(R.id.btn_tax_submit).setOnClickListener(v -> submit());
    }

    @Override
    public void getHttpData() {
    }

    private void submit() {
        for (int i = 0; i < FIELD_IDS.length; i++) {
            // Trimmed first, so a field holding only spaces counts as blank and stops the submit.
            values[i] = ((EditText) getViewById(FIELD_IDS[i])).getText().toString().trim();
            if (values[i].isEmpty()) {
                ToastUtils.show(getContext(), "请填写完整的税费信息");
                return;
            }
        }
        // The login is checked only after every field is filled. When checkIsLoginAndJump returns
        // false, the method returns without sending a request.
        BaseActivity activity = (BaseActivity) getActivity();
        if (!activity.checkIsLoginAndJump()) {
            return;
        }
        RetrofitUtil.getInstance(getContext()).create(HouseApi.class)
                .submitTaxInfo(String.valueOf(activity.userEntity.getUserid()), values[0], values[1], values[2],
                        values[3], values[4], values[5], values[6], values[7], values[8], values[9], values[10])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(activity) {
                    @Override
                    public void onNext(Object o) {
                        // Runs on the main thread because of observeOn, and since only onNext is
                        // overridden, errors go to BaseObserver's own handling.
                        CalculatorCommitResultActivity.start(getContext());
                    }
                });
    }
}
