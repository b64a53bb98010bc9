/*
 * Persists the logged-in user under key "u" in "pref_u". The user is Java-serialized, and
 * EncodeUtils turns the bytes into a string. loadUser reverses both steps. Saving and clearing are
 * synchronized and use commit, which writes before returning; loading is not synchronized.
 */
package com.sj4399.mcpetool.data.source.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.sj4399.comm.library.utils.EncodeUtils;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class UserPreference {

    public synchronized static void saveUser(UserInfoEntitiy user) {
        try {
            // Failures are only logged. The boolean from putObject is discarded, so callers cannot
            // tell whether the save worked.
            putObject(McpeApplication.getAppContext().getApplicationContext(), "u", user);
        } catch (Exception e) {
            LogUtils.debug("UserPreference", "save user failed!", e);
        }
    }

    public static UserInfoEntitiy loadUser() {
        // The cast works only for objects stored by saveUser. Null is returned when nothing is
        // stored or when decoding or deserialization fails.
        UserInfoEntitiy user = (UserInfoEntitiy) getObject(McpeApplication.getAppContext(), "u");

        return user;
    }

    private static boolean putObject(Context context, String key, Object obj) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_u", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
        } catch (IOException e) {
        }
        // The string is stored under the given key. commit blocks until the file is written and
        // reports success.
        editor.putString(key, EncodeUtils.encode(baos.toByteArray()));
        return editor.commit();
    }

    private static Object getObject(Context context, String key) {
        Object obj = null;
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_u", 0);

        // The null default separates "never saved" from a stored value, and the decode step is
        // skipped in that case.
        String value = sharedPreferences.getString(key, null);
        if (value != null) {
            try {
                byte[] buff = EncodeUtils.decode(value);
                ByteArrayInputStream bais = new ByteArrayInputStream(buff);
                ObjectInputStream ois = new ObjectInputStream(bais);
                obj = ois.readObject();
            } catch (Exception e) {
            }
        }

        return obj;
    }

    public synchronized static boolean clearUser() {
        SharedPreferences sharedPreferences = McpeApplication.getAppContext().getSharedPreferences("pref_u", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // clear() removes every key in "pref_u", not just "u".
        return editor.clear().commit();
    }
}
