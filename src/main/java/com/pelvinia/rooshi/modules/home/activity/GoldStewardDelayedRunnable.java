/*
 * Runnable that calls initFilterList on the FilterListCallback it was given. It keeps only that
 * callback interface, not the activity, so it runs whatever that interface's implementation does.
 */
package com.pelvinia.rooshi.modules.home.activity;

final class GoldStewardDelayedRunnable implements Runnable {
  private final GoldStewardActivity.FilterListCallback host;

  private GoldStewardDelayedRunnable(GoldStewardActivity.FilterListCallback host) {
    this.host = host;
  }

  public static Runnable create(GoldStewardActivity.FilterListCallback host) {
    return new GoldStewardDelayedRunnable(host);
  }

  @Override
  public void run() {
    // Runs on whatever thread or handler executes this Runnable.
    host.initFilterList();
  }
}
