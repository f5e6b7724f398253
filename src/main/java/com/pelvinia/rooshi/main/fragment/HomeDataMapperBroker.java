/*
 * RxJava mapping function that casts each emitted item to BrokerHomeData and returns whatever
 * HomeFragment.onBrokerDataLoaded produces for it; an item of another type fails the cast, which
 * RxJava reports downstream as an error.
 */
package com.pelvinia.rooshi.main.fragment;

import com.pelvinia.rooshi.entity.BrokerHomeData;

import io.reactivex.functions.Function;

final class HomeDataMapperBroker implements Function {
    private final HomeFragment fragment;

    private HomeDataMapperBroker(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public static Function create(HomeFragment homeFragment) {
        return new HomeDataMapperBroker(homeFragment);
    }

    @Override
    public Object apply(Object obj) {
        return this.fragment.onBrokerDataLoaded((BrokerHomeData) obj);
    }
}
