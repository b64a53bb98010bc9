package com.sj4399.comm.library.utils;

/**
 * Turns a name into a preference key of fixed form, the same for the same name.
 */
public class KeyUtils {

    public static String toKey(String name) {
        return "key_" + HashUtils.hash(String.valueOf(name));
    }
}
