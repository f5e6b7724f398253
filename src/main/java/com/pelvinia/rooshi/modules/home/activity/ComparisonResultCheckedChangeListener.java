/*
 * Forwards check-state changes from a CompoundButton to ComparisonResultActivity's onSameToggled.
 * It passes both the button and the new checked value, so the activity can act on the toggle
 * direction.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.widget.CompoundButton;

final class ComparisonResultCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  private final ComparisonResultActivity activity;

  private ComparisonResultCheckedChangeListener(ComparisonResultActivity activity) {
    this.activity = activity;
  }

  public static CompoundButton.OnCheckedChangeListener create(ComparisonResultActivity activity) {
    return new ComparisonResultCheckedChangeListener(activity);
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    // isChecked is the button's new state after the change, not the previous one.
    activity.onSameToggled(button, isChecked);
  }
}
