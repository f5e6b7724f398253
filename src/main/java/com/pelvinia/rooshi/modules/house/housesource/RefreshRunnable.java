/*
 * Packages HouseSourceDetailActivity.refreshDetails as a Runnable, so a refresh can be posted or
 * scheduled; create wraps the given activity.
 */
package com.pelvinia.rooshi.modules.house.housesource;

final class RefreshRunnable implements Runnable {
  private final HouseSourceDetailActivity activity;

  private RefreshRunnable(HouseSourceDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.refreshDetails();
  }

  public static Runnable create(HouseSourceDetailActivity activity) {
    return new RefreshRunnable(activity);
  }
}
