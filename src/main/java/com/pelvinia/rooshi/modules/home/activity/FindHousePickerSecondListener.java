/*
 * Hands options-picker selections to FindHouseActivity's onAcreageSelected. It has the same shape
 * as the price listener, so the three indices are looked up in the acreage option data inside the
 * activity.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

final class FindHousePickerSecondListener implements OptionsPickerView.OnOptionsSelectListener {
  private final FindHouseActivity activity;

  private FindHousePickerSecondListener(FindHouseActivity activity) {
    this.activity = activity;
  }

  public static OptionsPickerView.OnOptionsSelectListener create(FindHouseActivity activity) {
    return new FindHousePickerSecondListener(activity);
  }

  @Override
  public void onOptionsSelect(int option1, int option2, int option3, View view) {
    // Passes all three indices even when a picker uses fewer columns.
    activity.onAcreageSelected(option1, option2, option3, view);
  }
}
