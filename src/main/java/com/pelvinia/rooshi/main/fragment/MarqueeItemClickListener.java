/*
 * Item-click listener for a MarqueeView scrolling text view: the library reports the index of the
 * tapped entry and its TextView, and both are passed unchanged to the bound HomeFragment's
 * onNewsClick.
 */
package com.pelvinia.rooshi.main.fragment;

import android.widget.TextView;

import com.sunfusheng.marqueeview.MarqueeView;

final class MarqueeItemClickListener implements MarqueeView.OnItemClickListener {
    private final HomeFragment fragment;

    private MarqueeItemClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public static MarqueeView.OnItemClickListener create(HomeFragment homeFragment) {
        return new MarqueeItemClickListener(homeFragment);
    }

    @Override
    public void onItemClick(int i, TextView textView) {
        this.fragment.onNewsClick(i, textView);
    }
}
