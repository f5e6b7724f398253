/*
 * Attaches a debouncing click listener to the dialog's commit button that calls onViewClicked, and
 * removes it on unbind, which throws if repeated.
 */
package com.pelvinia.rooshi.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class TokenInvalidDialog_ViewBinding implements Unbinder {
  private TokenInvalidDialog target;

  private View viewCommit;

  public TokenInvalidDialog_ViewBinding(TokenInvalidDialog target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks tv_commit.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TokenInvalidDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // No dialog fields were bound, so only the listener is removed.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
