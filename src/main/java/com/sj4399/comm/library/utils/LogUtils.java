/*
 * Thin wrappers over android.util.Log. Five level methods call Log directly, and every alternate
 * name delegates to one of them, so output depends only on the level reached. Tags pass through
 * unchanged; a prefixed tag comes only from makeTag.
 */
package com.sj4399.comm.library.utils;

import android.util.Log;

/**
 * Logcat helpers. Every level takes a tag and a message of any type; the message is written
 * with String.valueOf, so null shows as "null".
 */
public class LogUtils {
    /**
     * Prepended by makeTag, so makeTag("Main") gives this prefix followed by "Main".
     */
    private static final String PREFIX = "mcpe-";

    public static String makeTag(String name) {
        return PREFIX + name;
    }

    public static void verbose(String tag, Object msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Log appends the throwable's stack trace after the message.
     */
    public static void debug(String tag, Object msg, Throwable tr) {
        Log.d(tag, String.valueOf(msg), tr);
    }

    public static void d(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void d(String tag, Object msg, Throwable tr) {
        debug(tag, msg, tr);
    }

    public static void log(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void log(String tag, Object msg, Throwable tr) {
        debug(tag, msg, tr);
    }

    public static void info(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        info(tag, msg);
    }

    public static void logInfo(String tag, Object msg) {
        info(tag, msg);
    }

    public static void warn(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, Object msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, Object msg) {
        error(tag, msg);
    }

    public static void e(String tag, Object msg, Throwable tr) {
        error(tag, msg, tr);
    }

    public static void logError(String tag, Object msg, Throwable tr) {
        error(tag, msg, tr);
    }
}
