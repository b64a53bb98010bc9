/*
 * Keeps one app-wide list of the worlds found in the worlds folder and a list of their ids. reload
 * rebuilds both lists from disk, and addWorldId lets an import register a new world's id without a
 * rescan.
 */
package com.sj4399.mcpetool.core.world;

import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.mcsdk.editor.McWorldItem;
import com.sj4399.mcpetool.path.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class McWorldManager {

    private ArrayList<McWorldItem> worldItems = new ArrayList<>();
    private List<String> worldIds = new ArrayList<>();
    private String worldPath;

    /**
     * The holder class is loaded only on the first getInstance call, and the JVM runs its
     * initialiser once, so exactly one manager is created.
     */
    private static class InstanceHolder {
        public static final McWorldManager INSTANCE = new McWorldManager();
    }

    private McWorldManager() {
        worldPath = StoragePaths.Dirs.worldsDir;
    }

    public static McWorldManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Both lists are cleared first, so after a reload they reflect only what is on disk and drop
     * ids added since the last reload.
     */
    public void reload() {
        if (worldItems.size() > 0) {
            worldItems.clear();
        }
        if (worldIds.size() > 0) {
            worldIds.clear();
        }
        File[] files = new File(worldPath).listFiles();
        // A missing or unreadable folder makes listFiles return null, and both lists then stay
        // empty.
        if (files != null && files.length != 0) {
            ArrayList<String> filePath = new ArrayList<String>();
            for (File file : files) {
                McWorldItem item = new McWorldItem(file);
                // Names and ids are checked separately, so a folder with an id but no name adds
                // its id to worldIds without appearing in worldItems.
                if (!StringUtils.isEmpty(item.getTrueName())) {
                    worldItems.add(item);
                }
                if (!item.getId().isEmpty()) {
                    worldIds.add(item.getId());
                }
                filePath.add(file.getAbsolutePath());
            }
        }
    }

    /**
     * Returns the live list, which a later reload clears and refills.
     */
    public ArrayList<McWorldItem> getWorldItems() {
        return worldItems;
    }

    public List<String> getWorldIds() {
        return worldIds;
    }

    /**
     * The id is appended without a duplicate check; a later reload rebuilds the list from disk.
     */
    public void addWorldId(String id) {
        worldIds.add(id);
    }
}
