/*
 * Connects FeedBackMineActivity's input and button fields to views in the given root and routes
 * button clicks to onViewClicked. The button is also kept in okButtonView so unbind can detach its
 * listener; unbind clears the target first and throws IllegalStateException if called twice.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class FeedBackMineActivity_ViewBinding implements Unbinder {
  private FeedBackMineActivity target;

  private View okButtonView;

  public FeedBackMineActivity_ViewBinding(final FeedBackMineActivity target, View source) {
    this.target = target;

    View view;
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_feedback_ok, "field 'btnFeedbackOk' and method 'onViewClicked'");
    target.btnFeedbackOk = Utils.castView(view, R.id.btn_feedback_ok, "field 'btnFeedbackOk'", Button.class);
    okButtonView = view;
    // Butter Knife's debouncing listener drops repeat clicks until the main thread has processed
    // the previous one, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackMineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFeedback = null;
    target.btnFeedbackOk = null;

    // Removing the listener drops the reference the anonymous listener holds to the activity.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
