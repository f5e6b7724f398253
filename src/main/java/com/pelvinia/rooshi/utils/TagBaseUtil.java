/*
 * Declares an empty class with no fields or methods.
 */
package com.pelvinia.rooshi.utils;

public class TagBaseUtil {
}
