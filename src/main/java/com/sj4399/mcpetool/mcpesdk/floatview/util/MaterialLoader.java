/*
 * Turns the item_data XML resource into a list of Material objects, one for each item tag, in file
 * order.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.util;

import android.content.res.XmlResourceParser;

import com.sj4399.mcpetool.mcpesdk.floatview.entity.Material;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads item_data: one {@code <item id="" damage="" name=""/>} per material, in file order.
 */
public class MaterialLoader {

    /**
     * Consumed and closed by getMaterials, so each loader reads its document once.
     */
    private final XmlResourceParser parser;

    public MaterialLoader(XmlResourceParser parser) {
        this.parser = parser;
    }

    public List<Material> getMaterials() {
        List<Material> materials = new ArrayList<Material>();
        try {
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    // A missing id or damage reads as 0, and a missing name gives a null name;
                    // damage is cast to short.
                    materials.add(new Material(parser.getAttributeIntValue(null, "id", 0),
                            (short) parser.getAttributeIntValue(null, "damage", 0),
                            parser.getAttributeValue(null, "name")));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        } finally {
            parser.close();
        }
        // After a parse or read error, the items read before it are still returned, so a partial
        // list is possible.
        return materials;
    }
}
