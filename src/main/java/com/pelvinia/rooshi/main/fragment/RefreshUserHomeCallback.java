/*
 * HomeFragment.HomeDataCallback whose onDataReady calls refreshUserHome on the fragment given to
 * create; DataReadyRunnable or DataReadyTask can wrap it as a Runnable.
 */
package com.pelvinia.rooshi.main.fragment;

final class RefreshUserHomeCallback implements HomeFragment.HomeDataCallback {
    private final HomeFragment fragment;

    private RefreshUserHomeCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public static HomeFragment.HomeDataCallback create(HomeFragment homeFragment) {
        return new RefreshUserHomeCallback(homeFragment);
    }

    @Override
    public void onDataReady() {
        this.fragment.refreshUserHome();
    }
}
