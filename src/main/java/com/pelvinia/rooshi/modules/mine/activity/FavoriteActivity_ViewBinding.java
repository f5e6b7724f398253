/*
 * Fills FavoriteActivity's flFavoriteList field from the given root view and nulls it on unbind;
 * the target is cleared first, so calling unbind a second time throws IllegalStateException.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.widget.FilterLayout;

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
    this.target = target;

    target.flFavoriteList = Utils.findRequiredViewAsType(source, R.id.fl_favorite_list, "field 'flFavoriteList'", FilterLayout.class);
  }

  @Override
  public void unbind() {
    FavoriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flFavoriteList = null;
  }
}
