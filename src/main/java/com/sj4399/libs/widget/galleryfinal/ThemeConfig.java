/*
 * Holds three colour ints for the picker, read by its title bar background, the title and Done
 * text, and the mark on chosen photo cells.
 */
package com.sj4399.libs.widget.galleryfinal;

import android.graphics.Color;

import java.io.Serializable;

/**
 * Colours of the picker screens: the title bar, its text, and the check mark of a chosen photo.
 */
public class ThemeConfig implements Serializable {
    /**
     * The fallback theme when the core config has none: white text, and the same opaque colour for
     * both the bar and the check mark.
     */
    public static final ThemeConfig CYAN = new ThemeConfig(Color.rgb(0x01, 0x83, 0x8f), Color.WHITE, Color.rgb(0x01, 0x83, 0x8f));

    private final int titleBarBgColor;
    private final int titleBarTextColor;
    private final int checkSelectedColor;

    public ThemeConfig(int titleBarBgColor, int titleBarTextColor, int checkSelectedColor) {
        this.titleBarBgColor = titleBarBgColor;
        this.titleBarTextColor = titleBarTextColor;
        this.checkSelectedColor = checkSelectedColor;
    }

    public int getTitleBarBgColor() {
        return titleBarBgColor;
    }

    public int getTitleBarTextColor() {
        return titleBarTextColor;
    }

    public int getCheckSelectedColor() {
        return checkSelectedColor;
    }
}
