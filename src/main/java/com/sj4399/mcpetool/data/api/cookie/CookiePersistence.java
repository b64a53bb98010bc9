/*
 * Stores cookie strings in a private SharedPreferences file, one entry per cookie keyed by
 * HashUtils.hash of the cookie text. Saving the same string again overwrites its entry,
 * getAllCookies returns the stored values as a set, and clearCookies removes every entry.
 */
package com.sj4399.mcpetool.data.api.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import com.sj4399.comm.library.utils.HashUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

/**
 * 用来持久化保存cookie
 *
 */

public class CookiePersistence {

    private SharedPreferences preferences;

    public CookiePersistence(Context context) {
        preferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public HashSet<String> getAllCookies() {
        HashSet<String> cookies = new HashSet<>();

        Map<String, ?> prefsMap = preferences.getAll();
        for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
            // Casts each stored value to String; this file writes only strings through
            // saveCookies.
            cookies.add((String) entry.getValue());
        }

        return cookies;
    }

    public void saveCookies(final Collection<String> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (String string : cookies) {
            // Keying by the hash of the whole cookie string means a changed cookie value gets a
            // new key, so the old entry stays alongside it.
            editor.putString(HashUtils.hash(string), string);
        }
        editor.apply();
        editor.commit();
    }

    public void clearCookies() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

}
