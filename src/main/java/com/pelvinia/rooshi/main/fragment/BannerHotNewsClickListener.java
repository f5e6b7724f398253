/*
 * Click listener bound at creation to one HomeFragment; each tap is passed, with the tapped view,
 * to that fragment's onBannerHotNewsClick, so the fragment decides what happens.
 */
package com.pelvinia.rooshi.main.fragment;

import android.view.View;

final class BannerHotNewsClickListener implements View.OnClickListener {
    private final HomeFragment fragment;

    private BannerHotNewsClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public static View.OnClickListener create(HomeFragment homeFragment) {
        return new BannerHotNewsClickListener(homeFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBannerHotNewsClick(view);
    }
}
