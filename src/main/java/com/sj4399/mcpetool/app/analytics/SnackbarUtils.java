/*
 * Shows a Snackbar attached to the given view; showSnackbar uses LENGTH_SHORT.
 */
package com.sj4399.mcpetool.app.analytics;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarUtils {

    public static void showSnackbar(View view, String text) {
        showSnackbarWithDuration(view, text, Snackbar.LENGTH_SHORT);
    }

    public static void showSnackbarWithDuration(View view, String text, int duration) {
        // make looks for a suitable parent of the view to hold the bar.
        Snackbar.make(view, text, duration).show();
    }
}
