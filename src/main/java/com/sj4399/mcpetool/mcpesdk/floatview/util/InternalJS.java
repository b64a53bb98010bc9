package com.sj4399.mcpetool.mcpesdk.floatview.util;

import android.content.Context;

import com.sj4399.mcpetool.mcpesdk.floatview.ui.FloatOptionView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The built-in ModPE scripts the option page switches on and off. They ship in the assets under
 * modscripts/ and are copied into the app-private modscripts directory, where the game loads them.
 */
public class InternalJS {

    public static File jsSmallMap;

    public static File jsShowBlood;

    public static void init(Context context) {
        File dir = context.getDir(FloatOptionView.SCRIPTS_DIR, Context.MODE_PRIVATE);
        jsSmallMap = new File(dir, FloatOptionView.JS_SMALLMAP_NAME);
        jsShowBlood = new File(dir, FloatOptionView.JS_SHOWBLOOD_NAME);
        copyAsset(context, jsSmallMap);
        copyAsset(context, jsShowBlood);
    }

    private static void copyAsset(Context context, File target) {
        if (target.exists()) return;
        try {
            InputStream in = context.getAssets().open(FloatOptionView.SCRIPTS_DIR + "/" + target.getName());
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
