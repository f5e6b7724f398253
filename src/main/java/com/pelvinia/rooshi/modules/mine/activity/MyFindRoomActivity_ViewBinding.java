/*
 * Assigns MyFindRoomActivity's RecyclerView field from the root view, failing if the id is
 * missing, and nulls it in unbind; the target is cleared first, so a second unbind throws
 * IllegalStateException.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class MyFindRoomActivity_ViewBinding implements Unbinder {
  private MyFindRoomActivity target;

  public MyFindRoomActivity_ViewBinding(MyFindRoomActivity target, View source) {
    this.target = target;

    target.rv_my_find_home_list = Utils.findRequiredViewAsType(source, R.id.rv_my_find_home_list, "field 'rv_my_find_home_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyFindRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_my_find_home_list = null;
  }
}
