package com.sj4399.comm.library.utils;

import android.util.Base64;

/**
 * Bytes to text and back with Base64, for storing binary values in preferences.
 */
public class EncodeUtils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
