/*
 * Click listener that keeps the HomeFragment given to create and sends each tap, with its view, to
 * that fragment's onHotNewsTwoClick; each create call builds a new instance.
 */
package com.pelvinia.rooshi.main.fragment;

import android.view.View;

final class HotNewsTwoClickListener implements View.OnClickListener {
    private final HomeFragment fragment;

    private HotNewsTwoClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public static View.OnClickListener create(HomeFragment homeFragment) {
        return new HotNewsTwoClickListener(homeFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onHotNewsTwoClick(view);
    }
}
