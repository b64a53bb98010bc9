/*
 * Turns an RFC 1123 HTTP date, read as GMT, into epoch milliseconds.
 */
package com.sj4399.mcpetool.data.interceptor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Parses HTTP dates given in GMT.
 */
public final class HttpDate {
    public static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    public static long parse(String value) throws ParseException {
        // A formatter is created per call, since SimpleDateFormat is not thread-safe. Locale.US
        // keeps English day and month names parseable whatever the device locale.
        SimpleDateFormat rfc1123 = new SimpleDateFormat("EEE, dd MMM y HH:mm:ss 'GMT'", Locale.US);
        rfc1123.setTimeZone(GMT);
        return rfc1123.parse(value).getTime();
    }

}
