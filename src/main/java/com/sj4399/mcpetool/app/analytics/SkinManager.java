/*
 * Applies a skin by copying the chosen image to the custom skin path, updating the skin keys in
 * options.txt through GameOptions and storing the chosen path in preferences. Resetting sets the
 * option keys back and clears the stored path. The options file is rewritten only when the
 * recorded old game version has major ≥ 0 and minor ≥ 11. Any exception is logged and skips the
 * steps after it.
 */
package com.sj4399.mcpetool.app.analytics;

import android.content.Context;
import android.util.Log;

import com.sj4399.comm.library.utils.FileNameUtils;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.data.source.entities.OptionEntity;
import com.sj4399.mcpetool.path.StoragePaths;

import java.io.File;

public class SkinManager {

    public static SkinManager create() {
        // Holds no state; each call returns a new instance.
        return new SkinManager();
    }

    public void resetPlayerSkin(Context context) {
        try {
            OptionEntity op = GameOptions.getInstance().loadOptions();

            if (op != null) {
                // Example: an old version of 0.12 passes and the keys are rewritten, while 0.10
                // leaves the file alone.
                if (op.getOld_game_version_major() >= 0) {
                    if (op.getOld_game_version_minor() >= 11) {
                        // These nulls reach GameOptions.toOptionMap, which writes them as "0".
                        op.setGame_skintype(null);
                        op.setGame_lastcustomskin(null);

                        op.setGame_skintypefull("Standard_Steve");
                        op.setGame_lastcustomskinnew("Standard_Custom");
                        GameOptions.getInstance().saveOptions(op);
                    }
                }
            }
            // Runs even when the options were not rewritten, but not after an exception.
            setCurrentSkin(context, "");

        } catch (Exception e) {
            Log.e("changeMcPlayerSkin", "changeMcPlayerSkin---" + e.getMessage(), e);
        }
    }

    public void changePlayerSkin(Context context, String path) {
        File sourceFile = new File(path);
        try {
            File customSkinFile = new File(StoragePaths.Dirs.customPngPath);

            // Remove any previous custom skin file before the copy below replaces it.
            customSkinFile.delete();

            //替换皮肤
            FileNameUtils.copyFile(sourceFile, customSkinFile);

            //加载配置文件并修改皮肤
            OptionEntity op = GameOptions.getInstance().loadOptions();

            if (op != null) {
                if (op.getOld_game_version_major() >= 0) {
                    if (op.getOld_game_version_minor() >= 11) {
                        op.setGame_skintype(null);
                        op.setGame_lastcustomskin(null);
                        op.setGame_skintypefull("Standard_Custom");
                        op.setGame_lastcustomskinnew("Standard_Steve");

                        //修改皮肤配置
                        GameOptions.getInstance().saveOptions(op);
                    }
                }
            }

            // Stored only after the copy and the options update succeed.
            setCurrentSkin(context, path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCurrentSkin(Context context) {
        String skinPath = "";
        // Returns an empty string when no skin has been stored.
        skinPath = (String) PreferenceUtils.get(context, "pre_skin_current_used", "");
        return skinPath;
    }

    public void setCurrentSkin(Context context, String skinPath) {
        PreferenceUtils.put(context, "pre_skin_current_used", skinPath);
    }
}
