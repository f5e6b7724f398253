/*
 * Binds the four @BindView fields of GoldStewardDetailsActivity by id from a source view, and
 * unbind() sets them back to null.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class GoldStewardDetailsActivity_ViewBinding implements Unbinder {
  private GoldStewardDetailsActivity target;

  /**
   * Each lookup requires the view to exist and to have the given type; the quoted field name
   * labels the failure.
   */
  public GoldStewardDetailsActivity_ViewBinding(GoldStewardDetailsActivity target, View source) {
    this.target = target;

    target.rv_steward_details_house_list = Utils.findRequiredViewAsType(source, R.id.rv_steward_details_house_list, "field 'rv_steward_details_house_list'", RecyclerView.class);
    target.btn_gold_click_more = Utils.findRequiredViewAsType(source, R.id.btn_gold_click_more, "field 'btn_gold_click_more'", Button.class);
    target.rl_broker_details_call = Utils.findRequiredViewAsType(source, R.id.rl_broker_details_call, "field 'rl_broker_details_call'", RelativeLayout.class);
    target.rl_broker_details_online = Utils.findRequiredViewAsType(source, R.id.rl_broker_details_online, "field 'rl_broker_details_online'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GoldStewardDetailsActivity target = this.target;
    // A second unbind throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_steward_details_house_list = null;
    target.btn_gold_click_more = null;
    target.rl_broker_details_call = null;
    target.rl_broker_details_online = null;
  }
}
