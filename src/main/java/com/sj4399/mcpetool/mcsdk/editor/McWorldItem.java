package com.sj4399.mcpetool.mcsdk.editor;

import java.io.File;
import java.io.IOException;

/**
 * A world folder under minecraftWorlds. Its id is the folder name; its true name is the name the
 * game shows, the LevelName of its level.dat (the folder name when it has none), or "" when the
 * folder is no world.
 */
public class McWorldItem {

    private final File folder;
    private final String trueName;

    public McWorldItem(File folder) {
        this.folder = folder;
        this.trueName = readName(folder);
    }

    private static String readName(File folder) {
        File levelDat = new File(folder, "level.dat");
        if (!levelDat.isFile()) {
            return "";
        }
        try {
            Level level = LevelDataConverter.read(levelDat);
            String name = level == null ? null : level.getLevelName();
            if (name != null && !name.trim().isEmpty()) {
                return name.trim();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return folder.getName();
    }

    public File getFolder() {
        return folder;
    }

    public String getId() {
        return folder.getName();
    }

    public String getTrueName() {
        return trueName;
    }
}
