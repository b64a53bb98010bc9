/*
 * Checks PreferenceUtils on Robolectric's application context: values are written by key, read
 * back typed by the default passed in, and a named preference file keeps its keys apart from the
 * default one.
 */
package com.sj4399.comm.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceUtilsTest {

    @Test
    public void valuesComeBackByTheTypeOfTheDefaultAndFilesStayApart() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtils.put(context, "pre_float_enable", true);
        PreferenceUtils.put(context, "pre_splash_version_code", 231);
        // The fourth argument names a separate preference file, so the default file never gets a
        // status key.
        PreferenceUtils.put(context, "status", 4, "pref_web_game_status");

        assertTrue(PreferenceUtils.getBoolean(context, "pre_float_enable"));
        assertEquals(Integer.valueOf(231), PreferenceUtils.get(context, "pre_splash_version_code", 0));
        // pref_sign_day was never written, so get hands back the default "none".
        assertEquals("none", PreferenceUtils.get(context, "pref_sign_day", "none"));
        assertFalse(PreferenceUtils.contains(context, "status"));
        // Reading from the named file finds the 4 that the default file lacks.
        assertEquals(Integer.valueOf(4), PreferenceUtils.get(context, "status", 0, "pref_web_game_status"));

        PreferenceUtils.remove(context, "status", "pref_web_game_status");
        // After the key is removed from the named file, the default -1 comes back.
        assertEquals(Integer.valueOf(-1), PreferenceUtils.get(context, "status", -1, "pref_web_game_status"));
    }
}
