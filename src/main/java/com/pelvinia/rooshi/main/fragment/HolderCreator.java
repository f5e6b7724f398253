/*
 * Holder factory for the ConvenientBanner library: when the banner calls createHolder for a page
 * holder, this asks the bound HomeFragment's createBannerHolder for one and returns it.
 */
package com.pelvinia.rooshi.main.fragment;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

final class HolderCreator implements CBViewHolderCreator {
    private final HomeFragment fragment;

    private HolderCreator(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public static CBViewHolderCreator create(HomeFragment homeFragment) {
        return new HolderCreator(homeFragment);
    }

    @Override
    public Object createHolder() {
        return this.fragment.createBannerHolder();
    }
}
