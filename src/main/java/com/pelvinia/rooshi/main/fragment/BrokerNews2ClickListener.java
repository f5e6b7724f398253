/*
 * Click listener holding the HomeFragment given to create and forwarding each tap, with the tapped
 * view, to its onBrokerNews2Click; every create call builds a new instance.
 */
package com.pelvinia.rooshi.main.fragment;

import android.view.View;

final class BrokerNews2ClickListener implements View.OnClickListener {
    private final HomeFragment fragment;

    private BrokerNews2ClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public static View.OnClickListener create(HomeFragment homeFragment) {
        return new BrokerNews2ClickListener(homeFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBrokerNews2Click(view);
    }
}
