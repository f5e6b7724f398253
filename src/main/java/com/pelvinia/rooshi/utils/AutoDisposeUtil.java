/*
 * Builds AutoDispose converters whose scope is a CompletableSubject, which completes on the
 * owner's ON_DESTROY event. The subscription is disposed once that subject completes.
 */
package com.pelvinia.rooshi.utils;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import com.pelvinia.rooshi.base.activity.RootActivity;
import com.pelvinia.rooshi.base.fragment.RootFragment;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.subjects.CompletableSubject;

/**
 * Converters that dispose a subscription when the activity is destroyed, or when the fragment's
 * view is destroyed (the fragment itself if it has no view yet). Call on the main thread.
 */
public class AutoDisposeUtil {

    public static <T> AutoDisposeConverter<T> autoDisposable(RootActivity activity) {
        return AutoDispose.autoDisposable(untilDestroyed(activity));
    }

    public static <T> AutoDisposeConverter<T> autoDisposable(RootFragment fragment) {
        // getViewLifecycleOwner throws while there is no view, so the fragment's own lifecycle is
        // used until a view exists.
        return AutoDispose.autoDisposable(untilDestroyed(
                fragment.getView() != null ? fragment.getViewLifecycleOwner() : fragment));
    }

    private static CompletableSubject untilDestroyed(LifecycleOwner owner) {
        CompletableSubject scope = CompletableSubject.create();
        Lifecycle lifecycle = owner.getLifecycle();
        // An owner that is already destroyed gets a completed scope at once, so a late
        // subscription is disposed right away instead of waiting for an event that will never
        // come.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            scope.onComplete();
            return scope;
        }
        lifecycle.addObserver(new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The observer is removed first so it is not kept or called again after this
                    // one destroy event.
                    source.getLifecycle().removeObserver(this);
                    scope.onComplete();
                }
            }
        });
        return scope;
    }
}
