/*
 * Keeps a reference to one HouseMapFragment, built only through the static create factory, and
 * forwards each click without inspecting the view.
 */
package com.pelvinia.rooshi.main.fragment;

import android.view.View;

/**
 * Passes each view click to the bound fragment's handleClick.
 */
final class MapClickListener implements View.OnClickListener {
    private final HouseMapFragment fragment;

    private MapClickListener(HouseMapFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(HouseMapFragment fragment) {
        return new MapClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.handleClick(view);
    }
}
