package com.sj4399.mcpetool.mcsdk.editor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * A world folder under minecraftWorlds. Its id is the folder name; its true name is the name the
 * game shows, from levelname.txt, or "" when the folder is no world.
 */
public class McWorldItem {

    private final File folder;
    private final String trueName;

    public McWorldItem(File folder) {
        this.folder = folder;
        this.trueName = readName(folder);
    }

    private static String readName(File folder) {
        File nameFile = new File(folder, "levelname.txt");
        if (nameFile.isFile()) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(nameFile), "UTF-8"));
                try {
                    String line = reader.readLine();
                    if (line != null && !line.trim().isEmpty()) {
                        return line.trim();
                    }
                } finally {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new File(folder, "level.dat").isFile() ? folder.getName() : "";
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
