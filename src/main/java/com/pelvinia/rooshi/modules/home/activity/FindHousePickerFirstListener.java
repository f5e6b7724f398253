/*
 * Adapts the options picker's selection callback to FindHouseActivity's onPriceSelected. It passes
 * all three column indices and the view, so the activity resolves the indices against its own
 * option lists.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

final class FindHousePickerFirstListener implements OptionsPickerView.OnOptionsSelectListener {
  private final FindHouseActivity activity;

  private FindHousePickerFirstListener(FindHouseActivity activity) {
    this.activity = activity;
  }

  public static OptionsPickerView.OnOptionsSelectListener create(FindHouseActivity activity) {
    return new FindHousePickerFirstListener(activity);
  }

  @Override
  public void onOptionsSelect(int option1, int option2, int option3, View view) {
    activity.onPriceSelected(option1, option2, option3, view);
  }
}
