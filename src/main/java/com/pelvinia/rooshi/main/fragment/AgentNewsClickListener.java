/*
 * Click listener that forwards every tap to the static HomeFragment.ignoreAgentNewsClick; it keeps
 * no state, so create always hands out one shared instance.
 */
package com.pelvinia.rooshi.main.fragment;

import android.view.View;

final class AgentNewsClickListener implements View.OnClickListener {
    private static final AgentNewsClickListener INSTANCE = new AgentNewsClickListener();

    private AgentNewsClickListener() {
    }

    public static View.OnClickListener create() {
        return INSTANCE;
    }

    @Override
    public void onClick(View view) {
        HomeFragment.ignoreAgentNewsClick(view);
    }
}
