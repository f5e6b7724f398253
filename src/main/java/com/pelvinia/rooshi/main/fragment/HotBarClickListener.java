/*
 * Stateless click listener that hands each tap to the static HomeFragment.ignoreHotBarClick;
 * create always returns the same single instance.
 */
package com.pelvinia.rooshi.main.fragment;

import android.view.View;

final class HotBarClickListener implements View.OnClickListener {
    private static final HotBarClickListener INSTANCE = new HotBarClickListener();

    private HotBarClickListener() {
    }

    public static View.OnClickListener create() {
        return INSTANCE;
    }

    @Override
    public void onClick(View view) {
        HomeFragment.ignoreHotBarClick(view);
    }
}
