/*
 * Keeps integer download state codes in their own preference file, pref_web_game_status, keyed by
 * whatever string the caller passes; the game bridge uses download URLs as keys, so a saved pause
 * survives until it is overwritten or removed.
 */
package com.sj4399.mcpetool.app.ui.web.jsinterfaces;

import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.McpeApplication;

public class GameWebDownloadPref {

    public static final String FILE_NAME = "pref_web_game_status";

    public static void saveDownloadStatus(String key, int value) {
        PreferenceUtils.put(McpeApplication.getAppContext(), key, value, FILE_NAME);
    }

    public static int getDownloadStatus(String key, int defaultValue) {
        return (Integer) PreferenceUtils.get(McpeApplication.getAppContext(), key, defaultValue, FILE_NAME);
    }

    public static void removeDownloadStatus(String key) {
        PreferenceUtils.remove(McpeApplication.getAppContext(), key, FILE_NAME);
    }

}
