package com.pelvinia.rooshi.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the backend sends them: "yyyy-MM-dd HH:mm:ss". The Date-to-String names below
 * (format, formatDate, toDate, truncate) all give that layout, so the result can be passed back
 * as the "to" time of the difference methods.
 */
public class DateUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    // Null when the text is not in the backend layout.
    public static Date parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String text) {
        return parse(text);
    }

    public static String format(Date date) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(date);
    }

    public static String formatDate(Date date) {
        return format(date);
    }

    public static String toDate(Date date) {
        return format(date);
    }

    // The layout has no milliseconds, so they are dropped.
    public static String truncate(Date date) {
        return format(date);
    }

    public static boolean isSameDay(Date a, Date b) {
        if (a == null || b == null) {
            return false;
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Time from "from" to "to" in the unit: "s" seconds, "h" hours, "d" days, anything else
     * (callers pass "m" or "") minutes.
     */
    public static long diff(String unit, String from, String to) {
        long ms = parse(to).getTime() - parse(from).getTime();
        switch (unit) {
            case "s":
                return ms / 1000;
            case "h":
                return ms / 3600000;
            case "d":
                return ms / 86400000;
            default:
                return ms / 60000;
        }
    }

    public static long getDiff(String unit, String from, String to) {
        return diff(unit, from, to);
    }

    public static long getTimeDiff(String unit, String from, String to) {
        return diff(unit, from, to);
    }

    public static long getTimeDifference(String unit, String from, String to) {
        return diff(unit, from, to);
    }

    public static long minutesBetween(String unit, String from, String to) {
        return diff(unit, from, to);
    }
}
