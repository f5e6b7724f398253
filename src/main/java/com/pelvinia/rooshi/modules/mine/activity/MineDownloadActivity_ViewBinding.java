/*
 * Fills MineDownloadActivity's recycler and empty-view fields from the given root view, throwing
 * if a required view id is missing, and nulls both on unbind. The target is cleared before the
 * fields, so a second unbind throws IllegalStateException.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.widget.EmptyErrorView;

public class MineDownloadActivity_ViewBinding implements Unbinder {
  private MineDownloadActivity target;

  public MineDownloadActivity_ViewBinding(MineDownloadActivity target, View source) {
    this.target = target;

    target.rv_mine_download = Utils.findRequiredViewAsType(source, R.id.rv_mine_download, "field 'rv_mine_download'", RecyclerView.class);
    target.eev_mine_download = Utils.findRequiredViewAsType(source, R.id.eev_mine_download, "field 'eev_mine_download'", EmptyErrorView.class);
  }

  @Override
  public void unbind() {
    MineDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_mine_download = null;
    target.eev_mine_download = null;
  }
}
