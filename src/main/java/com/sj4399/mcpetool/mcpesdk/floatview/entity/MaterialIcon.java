/*
 * Pairs a bitmap with a shared static table of icons keyed by item id and damage, which the item
 * adapters read and the icon loader fills.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.entity;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class MaterialIcon {

    /** Filled by MaterialIconLoader. */
    public static final Map<MaterialKey, MaterialIcon> icons = new HashMap<MaterialKey, MaterialIcon>();

    /**
     * The icon image; the icon loader draws each one as a 16 x 16 solid square.
     */
    public final Bitmap bitmap;

    public MaterialIcon(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
