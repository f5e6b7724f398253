/*
 * HomeFragment.HomeDataCallback that calls refreshAgentHome on its creating fragment from
 * onDataReady; DataReadyRunnable or DataReadyTask can wrap it to run as a Runnable.
 */
package com.pelvinia.rooshi.main.fragment;

final class RefreshAgentHomeCallback implements HomeFragment.HomeDataCallback {
    private final HomeFragment fragment;

    private RefreshAgentHomeCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public static HomeFragment.HomeDataCallback create(HomeFragment homeFragment) {
        return new RefreshAgentHomeCallback(homeFragment);
    }

    @Override
    public void onDataReady() {
        this.fragment.refreshAgentHome();
    }
}
