/*
 * Keeps navigation flags in the "pref_navigation" SharedPreferences file: one boolean per
 * controller and one offerwall-shown flag. Controller names are turned into keys through
 * KeyUtils.toKey. Reads and writes must therefore use the same controller string to hit the same
 * key.
 */
package com.sj4399.mcpetool.data.source.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.sj4399.comm.library.utils.KeyUtils;

public class NavigationPrefs {

    private static final String TAG = NavigationPrefs.class.getSimpleName();

    /**
     * Only ever stores false, and no method here sets a controller back to true. apply() saves in
     * the background, but later reads in this process see the new value at once.
     */
    public static void disableNavigation(Context context, String controller) {
        String key = KeyUtils.toKey(controller);
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_navigation", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, false);
        editor.apply();
    }

    /**
     * Defaults to true, so a controller that was never disabled counts as enabled.
     */
    public static boolean isNavigationEnabled(Context context, String controller) {
        String key = KeyUtils.toKey(controller);
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_navigation", 0);
        return sharedPreferences.getBoolean(key, true);
    }

    public static void setOfferwallShown(Context context, boolean shown) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_navigation", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("is_offerwall_show", shown);
        editor.apply();
    }

    /**
     * Returns false until setOfferwallShown has stored a value.
     */
    public static boolean isOfferwallShown(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_navigation", 0);
        return sharedPreferences.getBoolean("is_offerwall_show", false);
    }
}
