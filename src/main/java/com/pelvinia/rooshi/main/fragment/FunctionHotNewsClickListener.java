/*
 * Click listener tied to a single HomeFragment; create wraps the fragment, and each later tap
 * calls that fragment's onFunctionHotNewsClick with the clicked view.
 */
package com.pelvinia.rooshi.main.fragment;

import android.view.View;

final class FunctionHotNewsClickListener implements View.OnClickListener {
    private final HomeFragment fragment;

    private FunctionHotNewsClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public static View.OnClickListener create(HomeFragment homeFragment) {
        return new FunctionHotNewsClickListener(homeFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onFunctionHotNewsClick(view);
    }
}
