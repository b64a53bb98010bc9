/*
 * Turns a downloaded map archive into a world. It unzips the archive into the game's worlds
 * folder, writes the map title into level.dat, registers the world id with McWorldManager and
 * deletes the archive. Imports run one at a time, because the method is static synchronized and
 * also holds LOCK, so concurrent download completions cannot share the tmp folder.
 */
package com.sj4399.mcpetool.core.download.callbacks;

import com.sj4399.comm.library.utils.FileNameUtils;
import com.sj4399.comm.library.utils.ZipTask;
import com.sj4399.mcpetool.core.world.McWorldManager;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.mcsdk.editor.Level;
import com.sj4399.mcpetool.mcsdk.editor.LevelDataConverter;
import com.sj4399.mcpetool.path.StoragePaths;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.lingala.zip4j.exception.ZipException;

public class MapImporter {
    public static Map<Integer, MapEntity> mapEntities = new HashMap<Integer, MapEntity>();
    public static Map<Integer, String> downloadPaths = new HashMap<>();
    private static final Object LOCK = new Object();

    /**
     * If the file at path does not exist, nothing happens and no exception is thrown. Unzip errors
     * are passed to the caller, which deletes the archive.
     */
    public static synchronized void importMap(int id, String path, MapEntity entity) throws InterruptedException, ZipException, IOException {
        synchronized (LOCK) {
            // The tmp folder under the worlds directory is emptied before every import, so
            // leftovers from an earlier import never mix with this one.
            FileNameUtils.cleanDir(new File(StoragePaths.Dirs.minecraftWorldsDir, "tmp"));
            ArrayList<File> zipFiles = new ArrayList<>();
            File fileObject = new File(path);
            if (fileObject.exists()) {
                zipFiles.add(fileObject);
                File extractedDir = new ZipTask().unzipWorld(fileObject, StoragePaths.Dirs.minecraftWorldsDir, entity.getTitle(), entity.getId());
                // A null result means no world folder came out of the archive; in that case no
                // level is renamed and no id is registered.
                if (extractedDir != null) {
                    renameLevel(extractedDir, entity.getTitle());
                    McWorldManager.getInstance().addWorldId(entity.getId());
                } else {
                    FileNameUtils.deleteFile(fileObject.getPath());
                }
                //删除下载的压缩包
                FileNameUtils.deleteFile(path);
            }
        }
    }

    /**
     * Sets the world's displayed name to the given name by reading level.dat, changing the level
     * name and writing it back. Nothing is done when level.dat is missing or is not a regular
     * file, or when the reader returns null. Any exception is swallowed, so a bad level.dat never
     * stops an import; the world simply keeps its old name.
     */
    public static void renameLevel(File worldDir, String name) {
        File levelDat = new File(worldDir, "level.dat");
        if (levelDat.exists() && levelDat.isFile()) {
            try {
                Level level = LevelDataConverter.read(levelDat);
                if (level != null) {
                    level.setLevelName(name);
                    LevelDataConverter.write(level, levelDat);
                }
            } catch (Exception e) {
            }
        }
    }
}
