/*
 * Null-tolerant string helpers: an emptiness test that also covers collections and maps, and
 * numeric parsers that return zero instead of throwing.
 */
package com.pelvinia.rooshi.utils;

import java.util.Collection;
import java.util.Map;

/**
 * 字符串工具类
 */
public class StringUtils2 {
    public static String nullToEmpty(String str) {
        return isEmpty(str) ? "" : str;
    }

    /**
     * Null and any object equal to "" count as empty, as do a zero-size Collection or Map. Every
     * other type, arrays included, is treated as non-empty.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }

        if (obj.equals("")){
            return  true;
        }

        if (obj instanceof String){
            return ((String) obj).length() == 0;
        } else if (obj instanceof Collection){
            return ((Collection) obj).size() == 0;
        } else if (obj instanceof Map){
            return ((Map) obj).size() == 0;
        }

        return false;
    }

    /**
     * 不抛出异常的字符转换,
     * 1.NumberFormatException：当应用程序试图将字符串转换成一种数值类型，但该字符串不能转换为适当格式时，抛出该异常；
     * 2.NullPointerException：当应用程序试图在需要对象的地方使用 null 时，抛出该异常
     */
    public static double parseDoubleSafe(String numActual) {
        // A null or malformed input returns 0.0, which cannot be told apart from a parsed "0".
        double res = 0.0;
        try {
            res = Double.parseDouble(numActual);
        } catch (NumberFormatException | NullPointerException e) {
            //not print stack trace
        }
        return res;
    }

    public static float parseFloatSafe(String numActual) {
        float res = 0.0f;
        try {
            res = Float.parseFloat(numActual);
        } catch (NumberFormatException | NullPointerException e) {
            //not print stack trace
        }
        return res;
    }

    /**
     * Integer.parseInt does not trim and rejects out-of-range values, so " 5" and "3000000000"
     * both return 0.
     */
    public static int parseIntSafe(String numActual) {
        int res = 0;
        try {
            res = Integer.parseInt(numActual);
        } catch (NumberFormatException | NullPointerException e) {
            //not print stack trace
        }
        return res;
    }


    public static long parseLongSafe(String numActual) {
        long res = 0L;
        try {
            res = Long.parseLong(numActual);
        } catch (NumberFormatException | NullPointerException e) {
            //not print stack trace
        }
        return res;
    }
}
