package com.sj4399.comm.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing with a pattern per call. Text dates without a pattern given are
 * read as "yyyy-MM-dd HH:mm:ss", the form the app stores. A text that does not parse gives null.
 */
public class DateUtils {
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat formatter(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static String format(long millis, String pattern) {
        return formatter(pattern).format(new Date(millis));
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatNow(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    public static String getCurrentTime(String pattern) {
        return formatNow(pattern);
    }

    public static String getCurrentDate(String pattern) {
        return formatNow(pattern);
    }

    public static Date parseDate(String source, String pattern) {
        if (source == null) return null;
        try {
            return formatter(pattern).parse(source);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parse(String source, String pattern) {
        return parseDate(source, pattern);
    }

    /**
     * Rewrites a "yyyy-MM-dd HH:mm:ss" text in another pattern: "2016-05-04 10:20:30" with
     * "yyyy-MM-dd" gives "2016-05-04". An unreadable text comes back unchanged.
     */
    public static String formatDate(String source, String pattern) {
        Date date = parseDate(source, DEFAULT_PATTERN);
        return date == null ? source : formatter(pattern).format(date);
    }

    /**
     * Whole minutes from the second time to the first (negative when the first is earlier).
     */
    public static int minutesBetween(long first, long second) {
        return (int) ((first - second) / 60000L);
    }

    public static int getTimeDifference(long first, long second) {
        return minutesBetween(first, second);
    }

    /**
     * Whole minutes between the two times, whichever comes first.
     */
    public static long getInterval(long first, long second) {
        return Math.abs(first - second) / 60000L;
    }
}
