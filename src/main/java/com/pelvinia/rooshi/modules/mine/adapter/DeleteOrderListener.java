/*
 * Click handler that bindItem attaches for status "7" orders. It captures the adapter, order and
 * holder when the row is bound and passes them, with the clicked view, to deleteOrder, so the
 * dialog and the request act on that order.
 */
package com.pelvinia.rooshi.modules.mine.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.entity.EMoneyOrderVo;

final class DeleteOrderListener implements View.OnClickListener {
  private final EMoneyOrderAdapter adapter;
  private final EMoneyOrderVo order;
  private final BaseViewHolder holder;

  private DeleteOrderListener(EMoneyOrderAdapter adapter, EMoneyOrderVo order, BaseViewHolder holder) {
    this.adapter = adapter;
    this.order = order;
    this.holder = holder;
  }

  public static View.OnClickListener create(EMoneyOrderAdapter adapter, EMoneyOrderVo order, BaseViewHolder holder) {
    return new DeleteOrderListener(adapter, order, holder);
  }

  @Override
  public void onClick(View v) {
    adapter.deleteOrder(order, holder, v);
  }
}
