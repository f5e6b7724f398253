/*
 * Builds a month-by-month repayment schedule list. start() stores a CalResult in a static field
 * and opens the page. init then turns its monthly entries into list items, inserting a year-number
 * header before the first month of each block of twelve, and feeds them to a CalResultAdapter in a
 * vertical RecyclerView.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.entity.CalResult;
import com.pelvinia.rooshi.modules.home.adapter.CalResultAdapter;
import com.pelvinia.rooshi.modules.home.b.CalcParams;
import com.pelvinia.rooshi.modules.home.b.CalcValueHolder;
import com.pelvinia.rooshi.modules.house.housedetail.model.MultiItem;

import java.util.ArrayList;
import java.util.List;

public class CalculatorResultDetailsActivity extends BaseActivity {
    /**
     * Static, so it is shared by all instances and holds whatever the last start() call passed; it
     * is not carried in the intent or the saved state.
     */
    private static CalResult calResult;

    @BindView(R.id.rv_calculator_result_details_list)
    RecyclerView rv_calculator_result_details_list;

    public static void start(Context context, CalResult calResult) {
        CalculatorResultDetailsActivity.calResult=calResult;
        Intent intent = new Intent(context, CalculatorResultDetailsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // The list is mixed: CalcValueHolder items carry the year label, and CalcParams items
        // carry one month's number, payment, interest and principal.
        List<MultiItem<?>> datas=new ArrayList<>();
        // With no month list, the method returns before any adapter or layout manager is set, so
        // the list shows nothing.
        if(calResult.getMonthlySupplyDetailList()==null)return;
        // i walks the months; j counts years and starts at 1.
        for (int i=0,j=1;i<calResult.getMonthlySupplyDetailList().size();i++){
            CalResult.MonthInfoBean item=calResult.getMonthlySupplyDetailList().get(i);

            MultiItem multiItem;
            // a year header before every twelfth month
            if((i+1)%12==1){

                // For i = 0, 12, 24 and so on, a header holding j is added ahead of that month's
                // row, so 24 months give header 1, months 1 to 12, header 2, months 13 to 24.
                CalcValueHolder holder=new CalcValueHolder();
                holder.setValue(""+j);
                datas.add(new MultiItem(holder));

                CalcParams params=new CalcParams();
                params.setMonthNumber(item.getMonthNumber());
                params.setMonthMoney(item.getMonthMoney());
                params.setMonthInterest(item.getMonthInterest());
                params.setMonthPrincipal(item.getMonthPrincipal());
                multiItem=new MultiItem<CalcParams>(params);
                // j advances only after a header has been added, so the labels run 1, 2, 3 with no
                // gaps.
                j++;
            }else {
                CalcParams params=new CalcParams();
                params.setMonthNumber(item.getMonthNumber());
                params.setMonthMoney(item.getMonthMoney());
                params.setMonthInterest(item.getMonthInterest());
                params.setMonthPrincipal(item.getMonthPrincipal());
                // Builds the same month row as the header branch does, without the header.
                multiItem=new MultiItem<CalcParams>(params);
            }
            datas.add(multiItem);
        }
        CalResultAdapter adapter=new CalResultAdapter(datas);
        rv_calculator_result_details_list.setAdapter(adapter);
        rv_calculator_result_details_list.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the system recreates after the process died has lost the result start() handed over.
        if (calResult == null) {
            finish();
            return;
        }
        setContentViewWithDefaultTitle(R.layout.activity_calculator_result_details,"");
    }
}
