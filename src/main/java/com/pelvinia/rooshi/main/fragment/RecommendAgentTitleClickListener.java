/*
 * Stateless click listener whose taps all go to the static HomeFragment.ignoreRecommendAgentTitle;
 * since it keeps no fields, create returns one shared instance instead of allocating.
 */
package com.pelvinia.rooshi.main.fragment;

import android.view.View;

final class RecommendAgentTitleClickListener implements View.OnClickListener {
    private static final RecommendAgentTitleClickListener INSTANCE = new RecommendAgentTitleClickListener();

    private RecommendAgentTitleClickListener() {
    }

    public static View.OnClickListener create() {
        return INSTANCE;
    }

    @Override
    public void onClick(View view) {
        HomeFragment.ignoreRecommendAgentTitle(view);
    }
}
