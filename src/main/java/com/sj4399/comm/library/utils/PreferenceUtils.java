/*
 * Each call opens the named private SharedPreferences file and either writes through an editor or
 * reads with a typed getter. put picks the editor method by the runtime type of the value, checked
 * in a fixed order, and commits with apply, so the change is visible at once and reaches disk in
 * the background. get picks the getter by the type of the default instead, so the default must
 * match the type the key was written with.
 */
package com.sj4399.comm.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The app's one key-value store over SharedPreferences. A value is stored by its type (String,
 * Integer, Boolean, Float, Long, or a string set; anything else as its toString) and read back by
 * the type of the default given. Calls without a file name use one shared file, so a key written
 * on one screen is read on another.
 */
public class PreferenceUtils {
    public static final String FILE_NAME = "mcpe_prefs";

    private static SharedPreferences prefs(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        put(context, key, value, FILE_NAME);
    }

    @SuppressWarnings("unchecked")
    public static void put(Context context, String key, Object value, String fileName) {
        SharedPreferences.Editor editor = prefs(context, fileName).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            // A null value matches no instanceof check and is stored as the text "null"; other
            // objects are stored as their toString and read back only as strings.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static <T> T get(Context context, String key, T defaultValue) {
        return get(context, key, defaultValue, FILE_NAME);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defaultValue, String fileName) {
        SharedPreferences sp = prefs(context, fileName);
        Object value;
        // A key stored with another type than the default's makes the getter throw
        // ClassCastException, for example reading an int key with a String default.
        if (defaultValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Set) {
            value = sp.getStringSet(key, (Set<String>) defaultValue);
        } else {
            // With a null default the stored string or null comes back; the cast to T is
            // unchecked, so a mismatched T fails only where the caller uses the result.
            value = sp.getString(key, defaultValue == null ? null : defaultValue.toString());
        }
        return (T) value;
    }

    public static boolean getBoolean(Context context, String key) {
        // False when the key is absent.
        return prefs(context, FILE_NAME).getBoolean(key, false);
    }

    public static boolean contains(Context context, String key) {
        return prefs(context, FILE_NAME).contains(key);
    }

    public static void remove(Context context, String key) {
        remove(context, key, FILE_NAME);
    }

    public static void remove(Context context, String key, String fileName) {
        prefs(context, fileName).edit().remove(key).apply();
    }
}
