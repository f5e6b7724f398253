/*
 * RxJava mapping function that casts each emitted item to UserHomeData and returns the result of
 * HomeFragment.onUserDataLoaded; an item of another type fails the cast and reaches the stream's
 * error path.
 */
package com.pelvinia.rooshi.main.fragment;

import com.pelvinia.rooshi.entity.UserHomeData;

import io.reactivex.functions.Function;

final class HomeDataMapperUser implements Function {
    private final HomeFragment fragment;

    private HomeDataMapperUser(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public static Function create(HomeFragment homeFragment) {
        return new HomeDataMapperUser(homeFragment);
    }

    @Override
    public Object apply(Object obj) {
        return this.fragment.onUserDataLoaded((UserHomeData) obj);
    }
}
