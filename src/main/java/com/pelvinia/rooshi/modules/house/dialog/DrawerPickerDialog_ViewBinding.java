/*
 * Connects the dialog's fields and its click handler to the views in a given root view. Each
 * lookup fails if its view is missing. The three clickable views are stored so that unbind can
 * remove their listeners and clear the dialog's fields.
 */
package com.pelvinia.rooshi.modules.house.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class DrawerPickerDialog_ViewBinding implements Unbinder {
  private DrawerPickerDialog target;

  /**
   * Kept only so unbind can detach the click listeners it set.
   */
  private View filterBackView;
  private View resetView;
  private View affirmView;

  public DrawerPickerDialog_ViewBinding(DrawerPickerDialog target, View source) {
    this.target = target;

    target.mRvHouseDrawer = Utils.findRequiredViewAsType(source, R.id.rv_house_drawer, "field 'mRvHouseDrawer'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_filter_bac, "field 'rl_filter_bac' and method 'onViewClicked'");
    target.rl_filter_bac = Utils.castView(view, R.id.rl_filter_bac, "field 'rl_filter_bac'", RelativeLayout.class);
    filterBackView = view;
    // All three views route to the same onViewClicked, which branches on the view id; the
    // debouncing listener drops clicks that come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_house_drawer_reset, "method 'onViewClicked'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_house_drawer_affirm, "method 'onViewClicked'");
    affirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DrawerPickerDialog target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHouseDrawer = null;
    target.rl_filter_bac = null;

    filterBackView.setOnClickListener(null);
    filterBackView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    affirmView.setOnClickListener(null);
    affirmView = null;
  }
}
