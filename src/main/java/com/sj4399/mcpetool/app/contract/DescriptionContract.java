package com.sj4399.mcpetool.app.contract;

import android.content.Context;

/**
 * Shows a titled description; the theme is passed as a plain string.
 */
public interface DescriptionContract {

    void showDescription(Context context, String title, String content, String theme);
}
