/*
 * Holds a callback and a list, and when run passes the list to the callback's appendProperties, so
 * the append can be handed to code that accepts a Runnable.
 */
package com.pelvinia.rooshi.main.fragment;

import java.util.List;

final class DeferredAddDataRunnable implements Runnable {
    private final PropertyCallback callback;
    private final List list;

    private DeferredAddDataRunnable(PropertyCallback callback, List list) {
        this.callback = callback;
        this.list = list;
    }

    public static Runnable create(PropertyCallback callback, List list) {
        return new DeferredAddDataRunnable(callback, list);
    }

    @Override
    public void run() {
        this.callback.appendProperties(this.list);
    }
}
