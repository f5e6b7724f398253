// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner): written from this app's calls.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {
    /** Returns a new {@link Holder} for one page. */
    Object createHolder();
}
