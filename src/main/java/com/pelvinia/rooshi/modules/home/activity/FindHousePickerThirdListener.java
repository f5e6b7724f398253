/*
 * Hands options-picker selections to FindHouseActivity's onAreaSelected. The three column indices
 * and the view are passed through, and the activity maps them to its area lists.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

final class FindHousePickerThirdListener implements OptionsPickerView.OnOptionsSelectListener {
  private final FindHouseActivity activity;

  private FindHousePickerThirdListener(FindHouseActivity activity) {
    this.activity = activity;
  }

  public static OptionsPickerView.OnOptionsSelectListener create(FindHouseActivity activity) {
    return new FindHousePickerThirdListener(activity);
  }

  @Override
  public void onOptionsSelect(int option1, int option2, int option3, View view) {
    // No mapping happens here. A picker with different column data changes only what the activity
    // receives.
    activity.onAreaSelected(option1, option2, option3, view);
  }
}
