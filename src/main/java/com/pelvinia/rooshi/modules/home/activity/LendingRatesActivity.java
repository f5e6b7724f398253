/*
 * Lets the user choose a commercial loan rate, either by tapping one of the names from the
 * mortgage-rate list in AppGlobals.calInfoNeed or by typing a custom value, and records the choice
 * in AppGlobals before closing. A list tap sets mode 0, selectedIndex and cityName to the row
 * text. The custom-rate confirm button sets mode 1 and cityName to the trimmed input. On the next
 * open, init reads these globals back to re-check the matching row or to prefill the custom field
 * and label. Any action that leaves the input hides the soft keyboard first.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.entity.CalInfoNeed;
import com.pelvinia.rooshi.entity.LendRatesVo;
import com.pelvinia.rooshi.global.AppGlobals;
import com.pelvinia.rooshi.modules.home.adapter.LendingRatesAdapter;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class LendingRatesActivity extends BaseActivity {

    /**
     * One entry per rate name, in the same order as the global mortgage-rate list, so a row
     * position matches the index stored in AppGlobals.selectedIndex.
     */
    List<LendRatesVo> rates;
    LinearLayoutManager layoutManager;
    LendingRatesAdapter rateAdapter;

    @BindView(R.id.rv_lending_rates)
    RecyclerView rv_lending_rates;
    @BindView(R.id.rl_myrate_parent)
    RelativeLayout rl_myrate_parent;
    @BindView(R.id.rl_show_my_rate)
    RelativeLayout rl_show_my_rate;
    @BindView(R.id.fm_title_left)
    RelativeLayout fm_title_left;
    @BindView(R.id.et_my_rate_content)
    EditText et_my_rate_content;
    @BindView(R.id.btn_myrate_ok)
    Button btn_myrate_ok;
    @BindView(R.id.tv_myrate_show)
    TextView tv_myrate_show;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Must run after init assigns rateAdapter, because the item click listener is set on it and a
     * null adapter would throw here.
     */
    private void setupListeners() {
        rv_lending_rates.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e(TAG, "onScrollStateChanged: " + newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling the list closes a keyboard left open by the custom-rate field, so it
                // does not cover the rows.
                if (KeyboardUtils.isSoftInputActive(et_my_rate_content)) {
                    KeyboardUtils.hideSoftInput(et_my_rate_content);
                }
            }
        });
        rateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //关闭键盘
                if (KeyboardUtils.isSoftInputActive(et_my_rate_content)) {
                    KeyboardUtils.hideSoftInput(et_my_rate_content);
                }
                //修改全局变量，设置利率
                AppGlobals.mode = 0;
                // The position is stored so init can re-check the same row on the next open, as
                // long as mode is still 0.
                AppGlobals.selectedIndex = position;
                AppGlobals.cityName = rates.get(position).getText();

                //将标识设置为选中
                for (int i = 0; i < rates.size(); i++) {
                    rates.get(i).setCheck(false);
                    if (i == position) {
                        rates.get(i).setCheck(true);
                    }
                }
                adapter.notifyDataSetChanged();

                finish();
            }
        });

        btn_myrate_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickUtil.onClick returns false the tap is dropped, so repeated taps do not
                // run the handler again.
                if (!ClickUtil.onClick()) {
                    return;
                }
                //关闭键盘
                if (KeyboardUtils.isSoftInputActive(et_my_rate_content)) {
                    KeyboardUtils.hideSoftInput(et_my_rate_content);
                }

                //修改全局变量
                AppGlobals.mode = 1;
                // The input is stored trimmed, so " 4.9 " is saved as "4.9"; an empty input is
                // saved as an empty string, which init later skips.
                AppGlobals.cityName = et_my_rate_content.getText().toString().trim();

                //清除数据列表内目前的选中
                for (int i = 0; i < rates.size(); i++) {
                    rates.get(i).setCheck(false);
                }
                rateAdapter.notifyDataSetChanged();

                //隐藏自己输入利率控件
                rl_myrate_parent.setVisibility(View.GONE);
                finish();
            }
        });

        // Shows the custom-rate overlay. Focus is requested before the keyboard is shown so the
        // keyboard opens for this field.
        rl_show_my_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.onClick()) {
                    return;
                }
                //展示自己设定的利率布局
                rl_myrate_parent.setVisibility(View.VISIBLE);
                //弹出键盘
                et_my_rate_content.requestFocus();
                KeyboardUtils.showSoftInput2(et_my_rate_content);
            }
        });

        fm_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.onClick()) {
                    return;
                }
                finish();
            }
        });

        // Tapping the overlay backdrop closes the keyboard and the overlay without touching
        // AppGlobals, which cancels the custom entry.
        rl_myrate_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.onClick()) {
                    return;
                }

                if (KeyboardUtils.isSoftInputActive(et_my_rate_content)) {
                    KeyboardUtils.hideSoftInput(et_my_rate_content);
                }
                rl_myrate_parent.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Launches this screen with a plain intent and no extras; all input and output goes through
     * AppGlobals.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LendingRatesActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lending_rates);
    }

    /**
     * Rebuilds the rows from the global rate list, all unchecked, then restores the previous
     * choice from AppGlobals.mode.
     */
    @Override
    protected void init() {
        tv_title.setText("商贷利率");
        rates = new ArrayList<>();
        for (int i = 0; i < AppGlobals.calInfoNeed.getMortCalRateList().size(); i++) {
            // Each list element is cast to MortCalRateListBean and only its name is kept as the
            // row text.
            rates.add(new LendRatesVo(((CalInfoNeed.MortCalRateListBean) AppGlobals.calInfoNeed.getMortCalRateList().get(i)).getName(), false));
        }

        rateAdapter = new LendingRatesAdapter(rates);
        layoutManager = new LinearLayoutManager(LendingRatesActivity.this);
        rv_lending_rates.setAdapter(rateAdapter);
        rv_lending_rates.setLayoutManager(layoutManager);

        setupListeners();

        // In mode 0 only the row whose index equals selectedIndex is checked; if selectedIndex is
        // outside the list, no row is checked.
        if (AppGlobals.mode == 0) {
            for (int i = 0; i < rateAdapter.getData().size(); i++) {
                if (i == AppGlobals.selectedIndex) {
                    ((LendRatesVo) rateAdapter.getData().get(i)).setCheck(true);
                }
            }
            rateAdapter.notifyDataSetChanged();
        } else {
            // In mode 1 the stored value fills the label and the input only when it is non-empty;
            // "4.9" shows as the label prefix, then 4.9, then "%".
            if (AppGlobals.cityName != null && !"".equals(AppGlobals.cityName)) {
                tv_myrate_show.setText("自定义利率 " + AppGlobals.cityName + "%");
                et_my_rate_content.setText(AppGlobals.cityName);
            }
        }

    }
}
