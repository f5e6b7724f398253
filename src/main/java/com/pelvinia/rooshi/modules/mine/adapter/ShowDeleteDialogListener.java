/*
 * Click handler bound to the button of status "4" orders. It keeps the adapter, order and row
 * holder captured in bindItem, and on a click forwards them with the view to
 * showDeleteOrderDialog, which asks for confirmation before requesting deletion.
 */
package com.pelvinia.rooshi.modules.mine.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.entity.EMoneyOrderVo;

final class ShowDeleteDialogListener implements View.OnClickListener {
  private final EMoneyOrderAdapter adapter;
  private final EMoneyOrderVo order;
  private final BaseViewHolder holder;

  private ShowDeleteDialogListener(EMoneyOrderAdapter adapter, EMoneyOrderVo order, BaseViewHolder holder) {
    this.adapter = adapter;
    this.order = order;
    this.holder = holder;
  }

  public static View.OnClickListener create(EMoneyOrderAdapter adapter, EMoneyOrderVo order, BaseViewHolder holder) {
    return new ShowDeleteDialogListener(adapter, order, holder);
  }

  @Override
  public void onClick(View v) {
    adapter.showDeleteOrderDialog(order, holder, v);
  }
}
