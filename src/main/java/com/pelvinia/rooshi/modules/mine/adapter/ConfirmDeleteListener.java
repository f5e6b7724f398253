/*
 * Click handler that bindItem attaches to the action button of orders with status "5". It keeps
 * the adapter, the order and the row's holder from bind time, and on a click hands all three, with
 * the clicked view, to confirmDeleteOrder, which asks before deleting.
 */
package com.pelvinia.rooshi.modules.mine.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.entity.EMoneyOrderVo;

final class ConfirmDeleteListener implements View.OnClickListener {

  private final EMoneyOrderAdapter adapter;
  private final EMoneyOrderVo order;
  private final BaseViewHolder holder;



  private ConfirmDeleteListener(EMoneyOrderAdapter adapter, EMoneyOrderVo order, BaseViewHolder holder) {
    this.adapter = adapter;
    this.order = order;
    this.holder = holder;
  }

  public static View.OnClickListener create(EMoneyOrderAdapter adapter, EMoneyOrderVo order, BaseViewHolder holder) {
    return new ConfirmDeleteListener(adapter, order, holder);
  }

  @Override
  public void onClick(View v) {
    adapter.confirmDeleteOrder(order, holder, v);
  }
}
