/*
 * Click listener that keeps the HomeFragment given to create and sends each tap, with its view, to
 * that fragment's onHotNewsThreeClick; each create call builds a new instance.
 */
package com.pelvinia.rooshi.main.fragment;

import android.view.View;

final class HotNewsThreeClickListener implements View.OnClickListener {
    private final HomeFragment fragment;

    private HotNewsThreeClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public static View.OnClickListener create(HomeFragment homeFragment) {
        return new HotNewsThreeClickListener(homeFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onHotNewsThreeClick(view);
    }
}
