/*
 * Writes Android log messages gated by one static threshold, so a message prints only when its
 * priority is at or above level. With level left at Log.INFO, error output passes while debug and
 * verbose are skipped. Debug and verbose tags also carry a short class-and-method name taken from
 * the call stack.
 */
package cn.m4399.common;

import android.util.Log;

public class Logger {

    private static int level = Log.INFO;


    public static void debug(String msg) {
        if (Log.DEBUG >= level) {
            Log.d("4399SDK-" + callerTag(), msg == null ? "null" : msg);
        }
    }

    public static void error(String msg) {
        if (Log.ERROR >= level) {
            Log.e("4399SDK", msg);
        }
    }

    public static void verbose(String msg) {
        if (Log.VERBOSE >= level) {
            Log.v("4399SDK-" + callerTag(), msg == null ? "null" : msg);
        }
    }

    private static String callerTag() {
        String callerTag = "<unknown>";
        StackTraceElement[] stackTraceElements = new Throwable().fillInStackTrace().getStackTrace();
        // Index starts at 2, skipping callerTag() and the Logger method that called it
        for (int i = 2; i < stackTraceElements.length; i++) {
            if (!stackTraceElements[i].getClass().equals(Logger.class)) {
                String className = stackTraceElements[i].getClassName();
                // Strips the package and then any nested-class prefix, so a frame in
                // "a.b.Outer$Inner" with method run becomes "Inner.run".
                className = className.substring(className.lastIndexOf('.') + 1);
                className = className.substring(className.lastIndexOf('$') + 1);
                callerTag = className + "." + stackTraceElements[i].getMethodName();
                break;
            }
        }

        return callerTag;
    }

}
