/*
 * Click listener tied to the HomeFragment given to create; each tap calls that fragment's
 * onToolHotNewsClick with the clicked view, and each create call builds a new instance.
 */
package com.pelvinia.rooshi.main.fragment;

import android.view.View;

final class ToolHotNewsClickListener implements View.OnClickListener {
    private final HomeFragment fragment;

    private ToolHotNewsClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public static View.OnClickListener create(HomeFragment homeFragment) {
        return new ToolHotNewsClickListener(homeFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onToolHotNewsClick(view);
    }
}
