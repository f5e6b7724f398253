/*
 * Stores the fragment given to create and hands every clicked view to it unchanged, so telling
 * controls apart happens in handleClick.
 */
package com.pelvinia.rooshi.main.fragment;

import android.view.View;

/**
 * Passes control clicks to the fragment's handleClick.
 */
final class MapControlClickListener implements View.OnClickListener {
    private final HouseMapFragment fragment;

    private MapControlClickListener(HouseMapFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(HouseMapFragment fragment) {
        return new MapControlClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.handleClick(view);
    }
}
