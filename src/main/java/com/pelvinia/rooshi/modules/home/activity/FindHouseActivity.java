/*
 * A form screen for posting a request to rent or buy, collecting a name, a phone number, an area,
 * an acreage, a price range and a free-text note. Area, acreage and price come from pickers whose
 * rows are filled from FilterData. That data is fetched lazily on the first picker tap through
 * loadFilterData, cached in filterData, and reused on every later tap. Each picker callback stores
 * the chosen row in an index field. submit() then turns those indexes into ids from the same lists
 * and sends the request. A successful reply opens the commit-result screen.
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
 * 功       能:找房子
 */

public class FindHouseActivity extends BaseActivity {

    @BindView(R.id.rb_findhouse_qiuzu)
    RadioButton rb_findhouse_qiuzu;
    @BindView(R.id.rb_findhouse_qiugou)
    RadioButton rb_findhouse_qiugou;
    @BindView(R.id.et_find_house_name)
    EditText et_find_house_name;
    @BindView(R.id.et_find_house_phone)
    EditText et_find_house_phone;
    @BindView(R.id.rl_find_house_area)
    RelativeLayout rl_find_house_area;
    @BindView(R.id.tv_find_house_area)
    TextView tv_find_house_area;
    @BindView(R.id.tv_price_tip)
    TextView tv_price_tip;
    @BindView(R.id.rl_find_housem_m2)
    RelativeLayout rl_find_housem_m2;
    @BindView(R.id.tv_find_housem_m2)
    TextView tv_find_housem_m2;
    @BindView(R.id.rl_find_housem_price)
    RelativeLayout rl_find_housem_price;
    @BindView(R.id.tv_find_housem_price)
    TextView tv_find_housem_price;
    @BindView(R.id.et_find_housem_beizhu)
    EditText et_find_housem_beizhu;
    @BindView(R.id.btn_find_house_submit)
    Button btn_find_house_submit;

    private int pendingCount = 0;
    /**
     * Row chosen in the area list, with -1 meaning nothing chosen yet; acreageIndex and priceIndex
     * follow the same rule. These indexes are only set by picker callbacks, which only run after
     * filterData is loaded, so submit() can look them up whenever they are not -1.
     */
    private int areaIndex = -1;
    private int acreageIndex = -1;
    private int priceIndex = -1;
    /**
     * Decides which price list (getPriceZuList for 0, getPriceShouList for 1) backs the price
     * picker and its index, and whether submit() sends type code "2" or "3".
     */
    private int typeIndex = 0;// 0租 1购

    /**********************
     * 区域，面积，价格数据
     ******************************/
    FilterData filterData;
    EntrustApi filterApi;

    public static void start(Context context) {
        Intent starter = new Intent(context, FindHouseActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void init() {
        setListeners();
    }

    private void setListeners() {
        // While the note field has text to scroll, the parent is asked not to intercept touches so
        // a drag scrolls the text rather than the outer container. The request is released on
        // ACTION_UP. Returning false leaves normal EditText handling in place.
        et_find_housem_beizhu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_find_housem_beizhu) {
                    if (isScrollable(et_find_housem_beizhu)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        // Switching type makes the old price row meaningless, because the rent and buy price lists
        // differ. For example, with rent row 3 chosen, checking the buy button clears the shown
        // price through this listener's unchecked branch, and the other listener resets priceIndex
        // to -1 and swaps the hint.
        rb_findhouse_qiuzu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    typeIndex = 0;
                    priceIndex = -1;
                    rb_findhouse_qiuzu.setTextColor(getResources().getColor(R.color.c_0aa29a));
                    tv_price_tip.setText("租金");
                    tv_find_housem_price.setHint("请选择租金");
                } else {
                    rb_findhouse_qiuzu.setTextColor(getResources().getColor(R.color.c_888888));
                    tv_find_housem_price.setText("");
                }
            }
        });
        rb_findhouse_qiugou.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    typeIndex = 1;
                    priceIndex = -1;
                    rb_findhouse_qiugou.setTextColor(getResources().getColor(R.color.c_0aa29a));
                    tv_price_tip.setText("价格");
                    tv_find_housem_price.setHint("请选择价格");
                } else {
                    rb_findhouse_qiugou.setTextColor(getResources().getColor(R.color.c_888888));
                    tv_find_housem_price.setText("");
                }
            }
        });
        // All four views share onClick, which dispatches on the view id.
        rl_find_house_area.setOnClickListener(this::onClick);
        rl_find_housem_m2.setOnClickListener(this::onClick);
        rl_find_housem_price.setOnClickListener(this::onClick);
        btn_find_house_submit.setOnClickListener(this::onClick);
    }

    /**
     * options1 is the row in the list built by showAreaPicker, which keeps the order of
     * getAreaList(), so the same index reads back the matching entry. The other two options are
     * unused because the picker has a single column.
     */
    final void onAreaSelected(int options1, int option2, int option3, View v) {
        Log.e(TAG, "onOptionsSelect: " + options1 + "--" + option2 + "--" + option3);
        areaIndex = options1;
        String tx = filterData.getAreaList().get(options1).getName();
        tv_find_house_area.setText(tx);
    }

    final void onAcreageSelected(int options1, int option2, int option3, View v) {
        acreageIndex = options1;
        String tx = filterData.getAcreageList().get(options1).getName();
        tv_find_housem_m2.setText(tx);
    }

    /**
     * Reads from the price list matching the current typeIndex, the same list showPricePicker used
     * to fill the rows.
     */
    final void onPriceSelected(int options1, int option2, int option3, View v) {
        priceIndex = options1;
        if (typeIndex == 0) {
            tv_find_housem_price.setText(filterData.getPriceZuList().get(options1).getName());
        } else {
            tv_find_housem_price.setText(filterData.getPriceShouList().get(options1).getName());
        }
    }

    private void showAreaPicker() {
        // The builder is configured before the data check; when the area list is null or empty, a
        // toast is shown and the picker is never displayed. setSelectOptions reopens on the
        // previous choice, or on row 0 when areaIndex is -1.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, this::onAreaSelected)
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(14)//按钮文字大小
                .setSubmitColor(getResources().getColor(R.color.c_0aa29a))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.c_888888))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.color_f5f5f5))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2.0f)
                .setLinkage(false)
                .setCyclic(false, false, false)
                .setSelectOptions(areaIndex == -1 ? 0 : areaIndex, 1, 1)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss
                .build();
        if (filterData == null || filterData.getAreaList() == null || filterData.getAreaList().size() == 0) {
            ToastUtils.showToast(this, "无区域筛选数据");
            return;
        }
        // Names are copied in list order so a picked row index maps straight back to the
        // FilterData entry.
        List<String> tempArea = new ArrayList();
        for (int i = 0; i < filterData.getAreaList().size(); i++) {
            tempArea.add(filterData.getAreaList().get(i).getName());
        }
        pvOptions.setPicker(tempArea);
        pvOptions.show();
    }

    private void showAcreagePicker() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, this::onAcreageSelected)
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(14)//按钮文字大小
                .setSubmitColor(getResources().getColor(R.color.c_0aa29a))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.c_888888))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.color_f5f5f5))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2.0f)
                .setLinkage(false)
                .setCyclic(false, false, false)
                .setSelectOptions(acreageIndex == -1 ? 0 : acreageIndex, 1, 1)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss
                .build();
        // Same guard as the area picker, applied to the acreage list.
        if (filterData == null || filterData.getAcreageList() == null || filterData.getAcreageList().size() == 0) {
            ToastUtils.showToast(this, "无面积筛选数据");
            return;
        }
        List<String> tempArea = new ArrayList();
        for (int i = 0; i < filterData.getAcreageList().size(); i++) {
            tempArea.add(filterData.getAcreageList().get(i).getName());
        }
        pvOptions.setPicker(tempArea);
        pvOptions.show();
    }

    private void showPricePicker() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, this::onPriceSelected)
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(14)//按钮文字大小
                .setSubmitColor(getResources().getColor(R.color.c_0aa29a))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.c_888888))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.color_f5f5f5))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2.0f)
                .setLinkage(false)
                .setCyclic(false, false, false)
                .setSelectOptions(priceIndex == -1 ? 0 : priceIndex, 1, 1)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss
                .build();
        // The row source depends on typeIndex, and each branch has its own empty-data guard that
        // toasts and returns before anything is shown.
        List<String> temp = new ArrayList();
        if (typeIndex == 0) {
            if (filterData == null || filterData.getPriceZuList() == null || filterData.getPriceZuList().size() == 0) {
                ToastUtils.showToast(this, "无价格数据");
                return;
            }
            for (int i = 0; i < filterData.getPriceZuList().size(); i++) {
                temp.add(filterData.getPriceZuList().get(i).getName());
            }
        } else {
            if (filterData == null || filterData.getPriceShouList() == null || filterData.getPriceShouList().size() == 0) {
                ToastUtils.showToast(this, "无价格数据");
                return;
            }
            for (int i = 0; i < filterData.getPriceShouList().size(); i++) {
                temp.add(filterData.getPriceShouList().get(i).getName());
            }
        }
        pvOptions.setPicker(temp);
        pvOptions.show();
    }


    /**
     * 判断是否可以滑动
     *
     * @param editText
     * @return true , 表示可以滑动
     */
    private boolean isScrollable(EditText editText) {
        // The scroll range is the text layout height minus the visible content height (view height
        // less top and bottom compound padding). For example, with a layout of 300, a view of 200
        // and padding of 20 and 20, the visible height is 160 and the range is 140, so scrollY 0
        // satisfies 0 < 139 and returns true.
        int scrollY = editText.getScrollY();
        int scrollRangeY = editText.getLayout().getHeight()
                - (editText.getHeight() - editText.getCompoundPaddingTop() - editText
                .getCompoundPaddingBottom());
        // With no overflow the range is 0, or it is negative: a layout of 100 against a visible
        // 160 gives -60, and with scrollY 0 both tests in the next check fail.
        if (scrollRangeY == 0)
            return false;

        if (scrollY > 0 || scrollY < scrollRangeY - 1) {
            return true;
        }
        return false;
    }

    private void submit() {
        // The call runs on the io scheduler and its result is delivered on the main thread.
        // Unselected fields are sent as empty strings. The price id is taken from the list
        // matching typeIndex, and the type code is "2" for rent and "3" for buy. Only a successful
        // onNext is handled here, by opening the result screen.
        showLoading("提交中");
        filterApi = (EntrustApi) retrofit.create(EntrustApi.class);
        filterApi.submitFindHouse(
                et_find_house_name.getText().toString(),
                et_find_house_phone.getText().toString(),
                areaIndex == -1 ? "" : "" + filterData.getAreaList().get(areaIndex).getId(),
                acreageIndex == -1 ? "" : "" + filterData.getAcreageList().get(acreageIndex).getId(),
                priceIndex == -1 ? "" : (typeIndex == 0 ? (filterData.getPriceZuList().get(priceIndex).getId() + "") : (filterData.getPriceShouList().get(priceIndex).getId() + "")),
                typeIndex == 0 ? "2" : "3",
                et_find_housem_beizhu.getText().toString()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onNext(String result) {
                        CommitResultActivity.launch(FindHouseActivity.this, "找写字间");
                    }
                });
    }


    /**
     * When data is already cached, the callback runs synchronously with no loading indicator.
     * Otherwise the indicator is shown, the data for argument "1" is fetched and stored, the
     * indicator is hidden, and then the callback runs. This method only invokes the callback from
     * onNext.
     */
    private void loadFilterData(final OnFilterReadyCallback callback) {
        if (this.filterData != null) {
            callback.onReady();
            return;
        }
        showLoading("加载中");
        filterApi = (EntrustApi) retrofit.create(EntrustApi.class);
        filterApi.getEntrustArea("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FilterData>(this) {
                    @Override
                    public void onNext(FilterData filterData) {
                        FindHouseActivity.this.filterData = filterData;
                        hideLoading();
                        callback.onReady();
                    }
                });
    }

    /**
     * Deferred action that runs once filterData is available, used to open a picker after a
     * possible network load.
     */
    interface OnFilterReadyCallback {
        void onReady();
    }

    public void onClick(View v) {
        // When ClickUtil.onClick() returns false, the click is dropped before any dispatch.
        if (!ClickUtil.onClick()) {
            return;
        }
        OnFilterReadyCallback callback;
        switch (v.getId()) {
            // Checks run in order: type, non-empty name, non-empty phone, and a phone starting
            // with '1'. The first failure sets the toast text. When all pass, submit() runs and
            // the early return skips the toast.
            case R.id.btn_find_house_submit:
                String tip = "";
                if (typeIndex == -1) {
                    tip = "请选择类型";
                } else if (TextUtils.isEmpty(et_find_house_name.getText())) {
                    tip = "请填写姓名";
                } else if (TextUtils.isEmpty(et_find_house_phone.getText())) {
                    tip = "请填写手机号码";
                } else if (et_find_house_phone.getText().charAt(0) != '1') {
                    tip = "手机号码格式有误";
                } else {
                    submit();
                    return;
                }
                ToastUtils.showToast(this, tip);
                break;
            case R.id.rl_find_house_area:
                // The keyboard is hidden first so it does not cover the picker that opens after
                // the data is ready.
                KeyboardUtils.hideSoftInput(getWindow().getDecorView());
                callback = new OnFilterReadyCallback() {

                    @Override
                    public void onReady() {
                        showAreaPicker();
                    }
                };
                loadFilterData(callback);
                break;
            case R.id.rl_find_housem_m2:
                KeyboardUtils.hideSoftInput(getWindow().getDecorView());
                callback = new OnFilterReadyCallback() {

                    @Override
                    public void onReady() {
                        showAcreagePicker();
                    }
                };
                loadFilterData(callback);
                break;
            case R.id.rl_find_housem_price:
                KeyboardUtils.hideSoftInput(getWindow().getDecorView());
                callback = new OnFilterReadyCallback() {

                    @Override
                    public void onReady() {
                        showPricePicker();
                    }
                };
                loadFilterData(callback);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout together with the default title bar and its title.
        setContentViewWithDefaultTitle(R.layout.activity_find_house, "找写字间");
    }
}
