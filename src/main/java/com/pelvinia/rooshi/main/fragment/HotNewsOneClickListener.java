/*
 * Click listener that keeps the HomeFragment given to create and sends each tap, with its view, to
 * that fragment's onHotNewsOneClick; each create call builds a new instance.
 */
package com.pelvinia.rooshi.main.fragment;

import android.view.View;

final class HotNewsOneClickListener implements View.OnClickListener {
    private final HomeFragment fragment;

    private HotNewsOneClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public static View.OnClickListener create(HomeFragment homeFragment) {
        return new HotNewsOneClickListener(homeFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onHotNewsOneClick(view);
    }
}
