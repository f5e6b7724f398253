/*
 * Click listener holding the HomeFragment given to create and forwarding each tap, with the tapped
 * view, to its onBrokerNews1Click; every create call builds a new instance.
 */
package com.pelvinia.rooshi.main.fragment;

import android.view.View;

final class BrokerNews1ClickListener implements View.OnClickListener {
    private final HomeFragment fragment;

    private BrokerNews1ClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public static View.OnClickListener create(HomeFragment homeFragment) {
        return new BrokerNews1ClickListener(homeFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBrokerNews1Click(view);
    }
}
