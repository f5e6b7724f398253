/*
 * Hands the convenientbanner library one shared holder factory: each createHolder call asks
 * HouseSourceDetailActivity.createBannerHolder for a fresh holder, and getInstance always returns
 * the same stateless instance.
 */
package com.pelvinia.rooshi.modules.house.housesource;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

final class BannerHolderCreator implements CBViewHolderCreator {
  private static final BannerHolderCreator instance = new BannerHolderCreator();

  private BannerHolderCreator() {
  }

  @Override public Object createHolder() {
    return HouseSourceDetailActivity.createBannerHolder();
  }

  public static CBViewHolderCreator getInstance() {
    return instance;
  }
}
