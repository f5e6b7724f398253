/*
 * Built only through create, and it keeps the fragment so each click reaches handleClick with the
 * clicked view unchanged for it to examine.
 */
package com.pelvinia.rooshi.main.fragment;

import android.view.View;

/**
 * Passes locate clicks to the fragment's handleClick.
 */
final class MapLocateClickListener implements View.OnClickListener {
    private final HouseMapFragment fragment;

    private MapLocateClickListener(HouseMapFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(HouseMapFragment fragment) {
        return new MapLocateClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.handleClick(view);
    }
}
