package com.galmedex.label.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Dates as text in the form "yyyy-MM-dd HH:mm:ss" and back.
 */
public class TimeUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String stampToDate(long millis) {
        return Util.stampToDate(millis, PATTERN);
    }

    public static String getTime(long millis) {
        return stampToDate(millis);
    }

    /**
     * The time of the text, or null when it is not such a date.
     */
    public static Long dateToStamp(String text) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(PATTERN);
        format.setLenient(false);
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    public static boolean isValidDate(String text) {
        return dateToStamp(text) != null;
    }
}
