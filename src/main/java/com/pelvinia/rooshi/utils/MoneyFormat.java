package com.pelvinia.rooshi.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MoneyFormat {

    // Two decimals rounded half up, e.g. "1234.5" -> "1234.50"; text that is not a number comes back unchanged.
    public static String format(String money) {
        try {
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return money;
        }
    }

    // A time in milliseconds as "yyyy-MM-dd HH:mm:ss" (DownloadAdapter shows the first 16 chars).
    public static String format(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(timeMillis));
    }
}
