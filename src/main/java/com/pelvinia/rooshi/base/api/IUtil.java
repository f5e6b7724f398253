/*
 * Declares helpers for null-or-empty checks and for converting objects and strings to text and
 * numbers.
 */
package com.pelvinia.rooshi.base.api;

public interface IUtil {

    boolean checkObject(Object object);

    String checkStr(String str);

    String object2Str(Object o);

    double str2Double(String str);

    float str2Float(String str);

    int str2Int(String str);

    long str2Long(String str);
}
