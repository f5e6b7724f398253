/*
 * Connects SearchActivity's view fields to views found in a source view, and routes clicks on the
 * cancel text and the clear-history layout to SearchActivity.onClick. Every lookup is required, so
 * a missing view or a view of the wrong type makes the constructor fail. unbind reverses this
 * once: it clears the fields, detaches both click listeners and drops the target, and a second
 * call throws.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.utils.ClearEditText;
import com.pelvinia.rooshi.utils.searchhistory.SearchHistoryView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View cancelView;

  /**
   * Kept for the same reason as cancelView, for the clear-history layout.
   */
  private View clearHistoryView;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has the wrong type.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_hero_search_cancel, "field 'tv_hero_search_cancel' and method 'onClick'");
    target.tv_hero_search_cancel = Utils.castView(view, R.id.tv_hero_search_cancel, "field 'tv_hero_search_cancel'", TextView.class);
    cancelView = view;
    // The debounced listener collapses quick repeated taps, so onClick runs once for them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_search_history = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'll_search_history'", LinearLayout.class);
    target.gv_search_history = Utils.findRequiredViewAsType(source, R.id.gv_search_history, "field 'gv_search_history'", SearchHistoryView.class);
    target.gv_search_hot = Utils.findRequiredViewAsType(source, R.id.gv_search_hot, "field 'gv_search_hot'", SearchHistoryView.class);
    target.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'mSearchRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear_his, "field 'rl_clear_his' and method 'onClick'");
    target.rl_clear_his = Utils.castView(view, R.id.rl_clear_his, "field 'rl_clear_his'", RelativeLayout.class);
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // target doubles as a bound flag; clearing it first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.tv_hero_search_cancel = null;
    target.ll_search_history = null;
    target.gv_search_history = null;
    target.gv_search_hot = null;
    target.mSearchRecycler = null;
    target.rl_clear_his = null;

    // The listeners are removed so the views no longer hold a path back to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
  }
}
