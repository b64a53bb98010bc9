/*
 * Sets an ImageView's drawable; for a PhotoView this also resets zoom and refits.
 */
package com.sj4399.mcpetool.app.analytics;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class DrawableUtils {

    public static void setDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
