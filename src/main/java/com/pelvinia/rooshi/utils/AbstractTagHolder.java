/*
 * Gives every subclass one shared log tag through a static, non-final field.
 */
package com.pelvinia.rooshi.utils;

public abstract class AbstractTagHolder {
    protected static String tag = "RooShi";
}
