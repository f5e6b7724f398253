/*
 * Checks phone numbers against a fixed pattern.
 */
package com.pelvinia.rooshi.utils;

public class PhoneUtil {

    // Mainland mobile number: 11 digits starting with 13-19.
    public static boolean isValidPhone(String phone) {
        // matches needs the whole string to fit, so "1380000000" (10 digits) and "12800000009"
        // both fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isValid(String phone) {
        return isValidPhone(phone);
    }
}
