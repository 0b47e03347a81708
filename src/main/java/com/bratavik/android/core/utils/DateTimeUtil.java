package com.bratavik.android.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public final class DateTimeUtil {

    private DateTimeUtil() {
    }

    /**
     * The date in the pattern (for instance "yyyy-MM-dd HH:mm:ss"), in the device's time zone;
     * null for a null date.
     */
    public static String toString(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
