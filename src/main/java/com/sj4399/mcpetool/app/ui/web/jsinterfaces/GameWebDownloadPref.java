package com.sj4399.mcpetool.app.ui.web.jsinterfaces;

import com.sj4399.comm.library.utils.PreferencesUtils;
import com.sj4399.mcpetool.McpeApplication;

public class GameWebDownloadPref {

    public static final String FILE_NAME = "pref_web_game_status";

    public static void saveDownloadStatus(String key, int value) {
        PreferencesUtils.put(McpeApplication.getAppContext(), key, value, FILE_NAME);
    }

    public static int getDownloadStatus(String key, int defaultValue) {
        return (Integer) PreferencesUtils.get(McpeApplication.getAppContext(), key, defaultValue, FILE_NAME);
    }

    public static void removeDownloadStatus(String key) {
        PreferencesUtils.remove(McpeApplication.getAppContext(), key);
    }

}
