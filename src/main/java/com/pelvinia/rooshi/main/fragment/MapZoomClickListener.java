/*
 * Stores the fragment passed to create and sends every click to handleClick, leaving the choice of
 * zoom action to the fragment.
 */
package com.pelvinia.rooshi.main.fragment;

import android.view.View;

/**
 * Passes zoom clicks to the fragment's handleClick.
 */
final class MapZoomClickListener implements View.OnClickListener {
    private final HouseMapFragment fragment;

    private MapZoomClickListener(HouseMapFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(HouseMapFragment fragment) {
        return new MapZoomClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.handleClick(view);
    }
}
