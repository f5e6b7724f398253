/*
 * Click handler that bindItem attaches to the button of orders with status "0". It stores the
 * adapter, order and holder at bind time, and on a click calls payOrder with them and the clicked
 * view; payOrder checks the order with the server before opening payment.
 */
package com.pelvinia.rooshi.modules.mine.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.entity.EMoneyOrderVo;

final class PayClickListener implements View.OnClickListener {
  private final EMoneyOrderAdapter adapter;
  private final EMoneyOrderVo order;
  private final BaseViewHolder holder;

  private PayClickListener(EMoneyOrderAdapter adapter, EMoneyOrderVo order, BaseViewHolder holder) {
    this.adapter = adapter;
    this.order = order;
    this.holder = holder;
  }

  public static View.OnClickListener create(EMoneyOrderAdapter adapter, EMoneyOrderVo order, BaseViewHolder holder) {
    return new PayClickListener(adapter, order, holder);
  }

  @Override
  public void onClick(View v) {
    adapter.payOrder(order, holder, v);
  }
}
