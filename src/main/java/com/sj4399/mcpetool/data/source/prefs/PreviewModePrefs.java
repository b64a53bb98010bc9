/*
 * Returns the int "preview" from "pref_preview_mode", or 0 if unset; BaseApiInterceptor turns it
 * into its preview token.
 */
package com.sj4399.mcpetool.data.source.prefs;

import android.content.SharedPreferences;

import com.sj4399.mcpetool.McpeApplication;

/**
 * Description:预览模式
 */
public final class PreviewModePrefs {

    public static int getPreviewMode() {
        SharedPreferences sharedPreferences = McpeApplication.getAppContext().getSharedPreferences("pref_preview_mode", 0);
        return sharedPreferences.getInt("preview", 0);
    }

}
