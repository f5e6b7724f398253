/*
 * Connects MineSettingActivity's annotated view fields and its click handler to the views under a
 * given root View, and undoes that in unbind. The constructor looks up each required id and casts
 * it into the activity's field. For the four clickable views it also installs a listener that
 * forwards to onViewClicked and keeps the view here so unbind can detach it. Calling unbind a
 * second time throws IllegalStateException.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class MineSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private MineSettingActivity target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View viewSettigMine;

  private View viewSettingOut;

  private View viewMineSettingClear;

  private View viewMineSettingUpdate;

  /**
   * Each findRequiredView call fails at bind time if its id is missing from source, and the quoted
   * text names the field and method in that error.
   */
  public MineSettingActivity_ViewBinding(final MineSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_settig_mine, "field 'tvSettigMine' and method 'onViewClicked'");
    target.tvSettigMine = Utils.castView(view, R.id.tv_settig_mine, "field 'tvSettigMine'", TextView.class);
    viewSettigMine = view;
    // DebouncingOnClickListener ignores a click that arrives right after another bound click, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_out, "field 'btnSettingOut' and method 'onViewClicked'");
    target.btnSettingOut = Utils.castView(view, R.id.btn_setting_out, "field 'btnSettingOut'", Button.class);
    viewSettingOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_setting_clear, "field 'rlMineSettingClear' and method 'onViewClicked'");
    target.rlMineSettingClear = Utils.castView(view, R.id.rl_mine_setting_clear, "field 'rlMineSettingClear'", RelativeLayout.class);
    viewMineSettingClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cache-size label has no click handler, so it is found and cast in a single call and is
    // not kept here.
    target.tvMineSettingCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_mine_setting_cache_size, "field 'tvMineSettingCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_setting_update, "field 'rlMineSettingUpdate' and method 'onViewClicked'");
    target.rlMineSettingUpdate = Utils.castView(view, R.id.rl_mine_setting_update, "field 'rlMineSettingUpdate'", RelativeLayout.class);
    viewMineSettingUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMineSettingCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_mine_setting_current_version, "field 'tvMineSettingCurrentVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    MineSettingActivity target = this.target;
    // The target is copied to a local and then nulled, so any later call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSettigMine = null;
    target.btnSettingOut = null;
    target.rlMineSettingClear = null;
    target.tvMineSettingCacheSize = null;
    target.rlMineSettingUpdate = null;
    target.tvMineSettingCurrentVersion = null;

    // Listeners are cleared on the kept views so they stop holding a reference to the activity.
    viewSettigMine.setOnClickListener(null);
    viewSettigMine = null;
    viewSettingOut.setOnClickListener(null);
    viewSettingOut = null;
    viewMineSettingClear.setOnClickListener(null);
    viewMineSettingClear = null;
    viewMineSettingUpdate.setOnClickListener(null);
    viewMineSettingUpdate = null;
  }
}
