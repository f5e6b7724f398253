/*
 * Stateless click listener whose taps all go to the static HomeFragment.ignoreRecommendHouseTitle;
 * since it keeps no fields, create returns one shared instance instead of allocating.
 */
package com.pelvinia.rooshi.main.fragment;

import android.view.View;

final class RecommendHouseTitleClickListener implements View.OnClickListener {
    private static final RecommendHouseTitleClickListener INSTANCE = new RecommendHouseTitleClickListener();

    private RecommendHouseTitleClickListener() {
    }

    public static View.OnClickListener create() {
        return INSTANCE;
    }

    @Override
    public void onClick(View view) {
        HomeFragment.ignoreRecommendHouseTitle(view);
    }
}
