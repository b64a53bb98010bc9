package com.sj4399.mcpetool.app.analytics.skin;

import android.widget.ImageView;

import com.sj4399.mcpetool.R;

/**
 * The default skin icons shown until a skin's own image loads.
 */
public class DefaultSkinIconLoader {

    private static final int[] ICONS = {R.drawable.skin_default_icon_0, R.drawable.skin_default_icon_1,
            R.drawable.skin_default_icon_2, R.drawable.skin_default_icon_3};

    /** index 0 to 3 picks the icon. */
    public static void load(ImageView view, int index) {
        view.setImageResource(ICONS[index % ICONS.length]);
    }
}
