/*
 * Runnable wrapper around a HomeFragment.HomeDataCallback: each run calls the callback's
 * onDataReady once, so the callback can be posted anywhere a Runnable is accepted.
 */
package com.pelvinia.rooshi.main.fragment;

final class DataReadyRunnable implements Runnable {
    private final HomeFragment.HomeDataCallback callback;

    private DataReadyRunnable(HomeFragment.HomeDataCallback homeDataCallback) {
        this.callback = homeDataCallback;
    }

    public static Runnable create(HomeFragment.HomeDataCallback homeDataCallback) {
        return new DataReadyRunnable(homeDataCallback);
    }

    @Override
    public void run() {
        this.callback.onDataReady();
    }
}
