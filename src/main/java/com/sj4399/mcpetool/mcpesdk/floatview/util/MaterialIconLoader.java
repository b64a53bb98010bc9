/*
 * Reads the item_icon XML resource and, for each icon tag, makes a 16 x 16 bitmap filled with the
 * tag's colour and stores it in MaterialIcon.icons under its id and damage. Being a Runnable, it
 * can run off the main thread, and it must have run before the adapters look up icons, or they
 * find nothing.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.util;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.sj4399.mcpetool.mcpesdk.floatview.entity.MaterialIcon;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.MaterialKey;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Fills MaterialIcon.icons from item_icon: one {@code <icon id="" damage="" color=""/>} per icon,
 * drawn as a 16 x 16 square of that colour.
 */
public class MaterialIconLoader implements Runnable {

    private static final int ICON_SIZE = 16;

    private final Context context;

    public MaterialIconLoader(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        XmlResourceParser parser = context.getResources().getXml(R.xml.item_icon);
        try {
            int event;
            // Pulls events until the end of the document; only start tags named icon are used, and
            // all other events are skipped.
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "icon".equals(parser.getName())) {
                    Bitmap bitmap = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_8888);
                    // The colour attribute goes through Color.parseColor, so it must be a form
                    // that method accepts, such as "#RRGGBB".
                    bitmap.eraseColor(Color.parseColor(parser.getAttributeValue(null, "color")));
                    // A missing id or damage reads as 0. A later tag with the same pair replaces
                    // the earlier bitmap in the map.
                    MaterialKey key = new MaterialKey((short) parser.getAttributeIntValue(null, "id", 0),
                            (short) parser.getAttributeIntValue(null, "damage", 0));
                    MaterialIcon.icons.put(key, new MaterialIcon(bitmap));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse or read error ends the loop; icons stored before it remain in the map.
            e.printStackTrace();
        } finally {
            parser.close();
        }
    }
}
