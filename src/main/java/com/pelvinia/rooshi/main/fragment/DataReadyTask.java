/*
 * Adapts a HomeFragment.HomeDataCallback to Runnable; each run invokes onDataReady on the callback
 * passed to create, so the callback can be scheduled through any Runnable-based handler or
 * executor.
 */
package com.pelvinia.rooshi.main.fragment;

final class DataReadyTask implements Runnable {
    private final HomeFragment.HomeDataCallback callback;

    private DataReadyTask(HomeFragment.HomeDataCallback homeDataCallback) {
        this.callback = homeDataCallback;
    }

    public static Runnable create(HomeFragment.HomeDataCallback homeDataCallback) {
        return new DataReadyTask(homeDataCallback);
    }

    @Override
    public void run() {
        this.callback.onDataReady();
    }
}
