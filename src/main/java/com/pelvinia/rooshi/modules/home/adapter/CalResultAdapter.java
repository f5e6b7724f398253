package com.pelvinia.rooshi.modules.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.modules.home.b.CalcParams;
import com.pelvinia.rooshi.modules.home.b.CalcValueHolder;
import com.pelvinia.rooshi.modules.house.housedetail.model.MultiItem;
import com.pelvinia.rooshi.utils.MoneyFormat;

import java.util.List;

/**
 * 计算器结果列表适配器
 */
public class CalResultAdapter extends BaseMultiItemQuickAdapter<MultiItem<?>, BaseViewHolder> {

    public CalResultAdapter(List<MultiItem<?>> data) {
        super(data);
        // These view type ids must match the case labels in bindResult. An item whose type is
        // neither 8 nor 9 has no layout registered here.
        addItemType(8, R.layout.layout_cal_result_year);
        addItemType(9, R.layout.layout_cal_result_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem<?> item) {
        bindResult(helper, item);
    }

    /**
     * 加载计算结果数据到控件
     *
     * @param holder    视图管理器
     * @param multiItem 多类型条目
     */
    protected void bindResult(BaseViewHolder holder, MultiItem<?> multiItem) {
        switch (holder.getItemViewType()) {
            // 计算的年份
            case 8:
                // The cast assumes every type 8 item wraps a CalcValueHolder. e.g. a value of 3 shows
                // "第3年".
                CalcValueHolder year = (CalcValueHolder) multiItem.getItem();
                holder.setText(R.id.tv_year, "第" + year.getValue() + "年");
                break;
            // 计算结果
            case 9:
                // The cast assumes every type 9 item wraps a CalcParams.
                CalcParams result = (CalcParams) multiItem.getItem();
                // Money must be an integer string, because parseInt throws on decimals.
                // Re-printing it drops leading zeros, e.g. "007" shows "7".
                if (!TextUtils.isEmpty(result.getMoney()))
                    holder.setText(R.id.tv_cal_result_number, "" + Integer.parseInt(result.getMoney()));
                // An empty field clears the text, so a recycled row does not keep the previous
                // item's value.
                if (!TextUtils.isEmpty(result.getYear()))
                    holder.setText(R.id.tv_cal_result_principal, MoneyFormat.format(result.getYear()));
                else holder.setText(R.id.tv_cal_result_principal, "");
                if (!TextUtils.isEmpty(result.getRate()))
                    holder.setText(R.id.tv_cal_result_interest, MoneyFormat.format(result.getRate()));
                else holder.setText(R.id.tv_cal_result_interest, "");
                if (!TextUtils.isEmpty(result.getIndex()))
                    holder.setText(R.id.tv_cal_result_monthly_supply, MoneyFormat.format(result.getIndex()));
                else holder.setText(R.id.tv_cal_result_monthly_supply, "");
                break;
            default:
                break;
        }
    }

}
