package com.sj4399.comm.library.utils;

import java.util.Iterator;

/**
 * String helpers. The from and format methods serve the entities' toString, which write JSON-like
 * text: a null String becomes "", any other null becomes "null".
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static String fromString(String str) {
        return str == null ? "" : str;
    }

    public static String formatString(Object value) {
        return value == null ? "" : value.toString();
    }

    public static String fromObject(Object value) {
        return String.valueOf(value);
    }

    public static String format(Object value) {
        return String.valueOf(value);
    }

    /**
     * Joins the items' string forms with the separator between them: ["1.0", "1.1"] and ","
     * give "1.0,1.1".
     */
    public static String join(Iterable<?> items, String separator) {
        StringBuilder builder = new StringBuilder();
        Iterator<?> iterator = items.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next());
            if (iterator.hasNext()) builder.append(separator);
        }
        return builder.toString();
    }
}
