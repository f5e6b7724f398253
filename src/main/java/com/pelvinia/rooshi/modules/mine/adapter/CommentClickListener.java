/*
 * Click handler for an order row's action button; bindItem attaches it for statuses "1" and "3",
 * and a click passes the order captured at bind time to the adapter's goToComment.
 */
package com.pelvinia.rooshi.modules.mine.adapter;

import android.view.View;

import com.pelvinia.rooshi.entity.EMoneyOrderVo;

final class CommentClickListener implements View.OnClickListener {
  private final EMoneyOrderAdapter adapter;
  private final EMoneyOrderVo order;

  private CommentClickListener(EMoneyOrderAdapter adapter, EMoneyOrderVo order) {
    this.adapter = adapter;
    this.order = order;
  }

  public static View.OnClickListener create(EMoneyOrderAdapter adapter, EMoneyOrderVo order) {
    return new CommentClickListener(adapter, order);
  }

  @Override
  public void onClick(View v) {
    adapter.goToComment(order, v);
  }
}
