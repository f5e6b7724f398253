/*
 * Collects an owner's listing request (rent or sell, name, phone, property name, optional region,
 * size, price and remarks) and sends it through EntrustApi. Region and size options come from a
 * FilterData object that is fetched on the first picker tap, cached, and then used to open the
 * picker that was asked for. The pickers store chosen positions in areaIndex and acreageIndex, and
 * submitEntrust maps those back to ids. The two radio buttons set demandType and switch the price
 * label, hint and unit. All clicks go through one listener that validates in order before
 * submitting, and success opens CommitResultActivity.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.EntrustApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.entity.FilterData;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.modules.common.activity.CommitResultActivity;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.KeyboardUtils;
import com.pelvinia.rooshi.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 业主委托
 */

public class EntrustedByOwnerActivity extends BaseActivity {


    @BindView(R.id.rb_entrusted_chuzu)
    RadioButton rb_entrusted_chuzu;
    @BindView(R.id.rb_entrusted_chushou)
    RadioButton rb_entrusted_chushou;
    @BindView(R.id.et_entrusted_name)
    EditText et_entrusted_name;
    @BindView(R.id.et_entrusted_phone)
    EditText et_entrusted_phone;
    @BindView(R.id.rl_entrusted_area)
    RelativeLayout rl_entrusted_area;
    @BindView(R.id.tv_entrusted_area)
    TextView tv_entrusted_area;
    @BindView(R.id.rl_entrustedm_m2)
    RelativeLayout rl_entrustedm_m2;
    @BindView(R.id.tv_entrustedm_m2)
    TextView tv_entrustedm_m2;
    @BindView(R.id.et_entrusted_price)
    EditText et_entrusted_price;
    @BindView(R.id.et_entrusted_lou_name)
    EditText et_entrusted_lou_name;
    @BindView(R.id.et_entrustedm_beizhu)
    EditText et_entrustedm_beizhu;
    @BindView(R.id.btn_entrust_submit)
    Button btn_entrust_submit;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_ebo_price_type)
    TextView tv_ebo_price_type;


    /**
     * Position chosen in the region picker within filterData's area list; -1 means nothing was
     * picked, so an empty string is sent and the picker opens on its first row.
     */
    private int areaIndex = -1;
    /**
     * Position chosen in the size picker within filterData's acreage list; -1 works the same way
     * as for areaIndex.
     */
    private int acreageIndex = -1;
    /**
     * 0 for rent and 1 for sale, set by the radio listeners and sent as a string; it starts at 0
     * so the rent value is already set before any radio changes.
     */
    private int demandType = 0;
    /**
     * Retrofit service, created again before each request.
     */
    EntrustApi api;
    /**
     * Cached region and size options; null until the first successful load, after which pickers
     * reuse it without another request.
     */
    FilterData filterData;




    /**
     * Starts the screen with no extras, so it needs no input from the caller.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, EntrustedByOwnerActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewWithDefaultTitle(R.layout.activity_entrusted_by_owner, "业主委托");
    }

    @Override
    protected void init() {
        // Attaches every listener; the bound view fields must already be filled when init runs, or
        // these calls would dereference null.
        bindListeners();
    }


    private void bindListeners() {

        // While the remarks text can scroll, the parent is asked not to intercept, so a drag
        // scrolls the field instead of the outer container; the request is released on ACTION_UP.
        // Returning false leaves normal EditText touch handling in place.
        et_entrustedm_beizhu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_entrustedm_beizhu) {
                    if (canScrollText(et_entrustedm_beizhu)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        // On check, sets rent mode: demandType 0, rent label and hint, and a per square metre per
        // month unit. On uncheck, the price is cleared so a rent figure is never sent with the
        // sale unit.
        rb_entrusted_chuzu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    demandType = 0;

                    tv_price.setText("租价");
                    et_entrusted_price.setHint("请输入期望租价");
                    tv_ebo_price_type.setText("元/㎡/月");
                    rb_entrusted_chuzu.setTextColor(getResources().getColor(R.color.c_0aa29a));

                } else {
                    rb_entrusted_chuzu.setTextColor(getResources().getColor(R.color.c_888888));
                    et_entrusted_price.setText("");
                }
            }
        });

        // Sale counterpart of the rent listener: demandType 1 and a 万元 unit, and it clears the
        // price when unchecked.
        rb_entrusted_chushou.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    demandType = 1;
                    tv_price.setText("售价");
                    et_entrusted_price.setHint("请输入期望售价");
                    tv_ebo_price_type.setText("万元");

                    rb_entrusted_chushou.setTextColor(getResources().getColor(R.color.c_0aa29a));

                } else {
                    rb_entrusted_chushou.setTextColor(getResources().getColor(R.color.c_888888));
                    et_entrusted_price.setText("");
                }
            }
        });

        rl_entrusted_area.setOnClickListener(clickListener);
        rl_entrustedm_m2.setOnClickListener(clickListener);
        btn_entrust_submit.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // When ClickUtil.onClick() returns false the tap is dropped, for all three views
            // alike.
            if (!ClickUtil.onClick()) return;

            switch (v.getId()) {
                case R.id.rl_entrusted_area:
                    // The keyboard is hidden first so it does not stay over the picker that
                    // follows.
                    KeyboardUtils.hideSoftInput(getWindow().getDecorView());
                    // The picker opens at once if filter data is cached, otherwise only after the
                    // load succeeds.
                    ensureFilterData(new PendingAction() {
                        @Override
                        public void execute() {
                            showAreaPicker();
                        }
                    });
                    break;
                case R.id.rl_entrustedm_m2:
                    KeyboardUtils.hideSoftInput(getWindow().getDecorView());
                    ensureFilterData(new PendingAction() {
                        @Override
                        public void execute() {
                            showAcreagePicker();
                        }
                    });
                    break;
                // The first failing check shows a toast and stops. Only name, phone and property
                // name are required; region, size, price and remarks may be empty. The phone check
                // looks only at the first character: "13800000000" passes and "0291234" fails, and
                // length is not checked. charAt(0) is reached only after the empty check, so at
                // least one character exists.
                case R.id.btn_entrust_submit: {
                    if ( demandType == -1) {
                        ToastUtils.show(EntrustedByOwnerActivity.this, "请选择需求");
                    } else if (TextUtils.isEmpty(et_entrusted_name.getText())) {
                        ToastUtils.show(EntrustedByOwnerActivity.this, "请输入姓名");

                    } else if (TextUtils.isEmpty(et_entrusted_phone.getText())) {
                        ToastUtils.show(EntrustedByOwnerActivity.this, "请输入手机号码");

                    } else if (et_entrusted_phone.getText().charAt(0) != '1') {
                        ToastUtils.show(EntrustedByOwnerActivity.this, "手机号码格式有误");

                    } else if (TextUtils.isEmpty(et_entrusted_lou_name.getText())) {
                        ToastUtils.show(EntrustedByOwnerActivity.this, "请输入房源名称");

                    } else {
                        submitEntrust();
                    }
                }


                break;
            }
        }
    };


    /**
     * Callback that runs once filter data is available.
     */
    interface PendingAction {
        void execute();
    }

    /**
     * Runs the action at once when filterData is cached. Otherwise it shows a loading indicator,
     * requests the data with argument "1" on the io scheduler, and on the main thread caches it,
     * hides the indicator and runs the action. This observer hides the indicator and runs the
     * action only in onNext, so a failed load never opens the picker.
     */
    private void ensureFilterData(final PendingAction action) {
        if (filterData != null) {
            action.execute();
            return;
        }
        showLoading("加载中");
        api = retrofit.create(EntrustApi.class);
        api.getEntrustArea("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object object) {
                        handleFilterData((FilterData) object);
                    }

                    public void handleFilterData(FilterData data) {
                        filterData = data;
                        hideLoading();
                        action.execute();
                    }
                });
    }

    /**
     * maxY is the content height minus the inner visible height. For example, content 300, view
     * 200 and padding 20 give maxY 120, so the method is true when scrollY > 0 or scrollY < 119.
     * When the content fits exactly, maxY is 0 and the method returns false. Shorter content gives
     * a negative maxY, which also yields false while scrollY is 0.
     */
    private boolean canScrollText(EditText editText) {
        int y = editText.getScrollY();
        int viewHeight = editText.getHeight();
        int vPadding = editText.getCompoundPaddingTop() + editText.getCompoundPaddingBottom();
        int contentHeight = editText.getLayout().getHeight();
        int maxY = contentHeight - (viewHeight - vPadding);
        if (maxY == 0) {
            return false;
        }
        return y > 0 || y < maxY - 1;
    }


    /**
     * Sends the trimmed form values. Region and size become the id at the stored index, or "" if
     * never picked; an index is only set from a picker, which opens only after filterData is
     * loaded. A non-empty price gets the unit text appended, so "50" in sale mode is sent as
     * "50万元". demandType is sent as "0" or "1". A successful response opens CommitResultActivity.
     */
    private void submitEntrust() {
        showLoading("提交中");
        String price = et_entrusted_price.getText().toString().trim();

        api = retrofit.create(EntrustApi.class);
        api.submitEntrust(et_entrusted_name.getText().toString().trim(),
                et_entrusted_phone.getText().toString().trim(),
                et_entrusted_lou_name.getText().toString().trim(),
                null,
                (-1 == areaIndex) ? "" : "" + filterData.getAreaList().get(areaIndex).getId(),
                (-1 == acreageIndex) ? "" : "" + filterData.getAcreageList().get(acreageIndex).getId(),
                TextUtils.isEmpty(price) ? "" : (et_entrusted_price.getText().toString().trim() + tv_ebo_price_type.getText()),

                "" + demandType,
                et_entrustedm_beizhu.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object object) {
                        onSubmitted((String) object);
                    }

                    public void onSubmitted(String data) {
                        CommitResultActivity.launch(EntrustedByOwnerActivity.this, "业主委托");
                    }
                });
    }

    /**
     * Builds a single-column picker without linkage that preselects the previous size choice or
     * row 0. The picker is built before the data check, but it is shown only when the acreage list
     * is non-empty; otherwise a toast is shown instead.
     */
    private void showAcreagePicker() {
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {


                // The stored position is turned into an id by submitEntrust, so it must index the
                // same acreage list that filled the picker.
                acreageIndex = options1;


                //返回的分别是三个级别的选中位置
                String label = filterData.getAcreageList().get(options1).getName();

                tv_entrustedm_m2.setText(label);

            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(14)
                .setSubmitColor(getResources().getColor(R.color.c_0aa29a))
                .setCancelColor(getResources().getColor(R.color.c_888888))
                .setTitleBgColor(getResources().getColor(R.color.color_f5f5f5))
                .setBgColor(getResources().getColor(R.color.white))
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2)
        ;

        OptionsPickerView pvOptions = builder.setLinkage(false)
                .setCyclic(false,false,false)
                .setSelectOptions(acreageIndex == -1 ? 0 : acreageIndex, 1, 1)
                .setOutSideCancelable(true)
                .build();

        // Guards against a missing or empty list, so the picker is never shown with no rows.
        if (filterData == null || filterData.getAcreageList() == null || filterData.getAcreageList().size() == 0) {
            ToastUtils.show(this, "无面积筛选数据");
            return;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < filterData.getAcreageList().size(); i++) {
            list.add(filterData.getAcreageList().get(i).getName());
        }

        pvOptions.setPicker(list);
        pvOptions.show();
    }

    /**
     * Same flow as showAcreagePicker, applied to the area list, areaIndex and the region label.
     */
    private void showAreaPicker() {
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                Log.e(TAG, "onOptionsSelect: " + options1 + "--" + option2 + "--" + options3);
                // Kept as a position in filterData's area list; submitEntrust reads the id at this
                // index.
                areaIndex = options1;
                String label = filterData.getAreaList().get(options1).getName();

                tv_entrusted_area.setText(label);

            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(14)
                .setSubmitColor(getResources().getColor(R.color.c_0aa29a))
                .setCancelColor(getResources().getColor(R.color.c_888888))
                .setTitleBgColor(getResources().getColor(R.color.color_f5f5f5))
                .setBgColor(getResources().getColor(R.color.white))
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2)
        ;

        OptionsPickerView pvOptions = builder.setLinkage(false).setCyclic(false, false, false)
                .setSelectOptions(areaIndex == -1 ? 0 : areaIndex, 1, 1).setOutSideCancelable(true)
                .build();

        // A missing or empty area list gives a toast, and the picker is never shown.
        if (filterData == null || filterData.getAreaList() == null || filterData.getAreaList().size() == 0) {
            ToastUtils.show(this, "无区域筛选数据");

            return;
        }

        List<String> list = new ArrayList<>();
        for (int i = 0; i < filterData.getAreaList().size(); i++) {
            list.add(filterData.getAreaList().get(i).getName());

        }


        pvOptions.setPicker(list);

        pvOptions.show();
    }

}
