/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.pelvinia.rooshi.modules.home.b;

public class EmptyPlaceholder {
}
