package com.sj4399.mcpetool.mcpesdk.floatview.util;

import android.content.Context;

import com.sj4399.comm.library.utils.FileNameUtils;
import com.sj4399.mcpetool.mcpesdk.floatview.ui.FloatOptionView;

import java.io.File;
import java.io.IOException;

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
            FileNameUtils.copy(context.getAssets().open(FloatOptionView.SCRIPTS_DIR + "/" + target.getName()), target);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
