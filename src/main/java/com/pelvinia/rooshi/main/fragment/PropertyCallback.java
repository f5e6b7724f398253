/*
 * Receives a raw List of properties to append, so element types go unchecked.
 */
package com.pelvinia.rooshi.main.fragment;

import java.util.List;

public interface PropertyCallback {

    void appendProperties(List list);
}
