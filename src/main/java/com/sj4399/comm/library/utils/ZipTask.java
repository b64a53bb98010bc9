package com.sj4399.comm.library.utils;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Moves game worlds in and out of zip files. A world is a folder holding level.dat; its folder
 * name is the world's id. Batch imports and exports report progress to the listener as the
 * percentage of files done.
 */
public class ZipTask {
    /**
     * The text of an import error for a zip that holds no world; the app's map_file_error string
     * reads the same, which is how the file manager tells this error from others.
     */
    public static final String MAP_FILE_ERROR = "The file is not a valid map";

    private static final String LEVEL_FILE = "level.dat";
    private static final String TMP_DIR = "tmp";

    private ZipListener listener;

    public void setListener(ZipListener listener) {
        this.listener = listener;
    }

    /**
     * Unpacks a downloaded map into worldsDir/id, replacing an older copy of the same world.
     * Returns that folder, or null when the zip holds no level.dat.
     */
    public File unzipWorld(File zip, String worldsDir, String title, String id)
            throws ZipException, InterruptedException, IOException {
        File world = extractWorld(zip, worldsDir);
        if (world == null) return null;
        File target = new File(worldsDir, id);
        return moveWorld(world, target, worldsDir);
    }

    /**
     * Unpacks each zip as a new world, named after the zip (with a number added when that name
     * is taken). Stops at the first zip that holds no world, reporting MAP_FILE_ERROR.
     */
    public void importFiles(List<File> zips, String worldsDir) throws ZipException, InterruptedException, IOException {
        for (int i = 0; i < zips.size(); i++) {
            checkInterrupted();
            File zip = zips.get(i);
            File world = extractWorld(zip, worldsDir);
            if (world == null) {
                if (listener != null) listener.onError(MAP_FILE_ERROR);
                return;
            }
            moveWorld(world, freeTarget(worldsDir, FileNameUtils.removeExtension(zip.getName())), worldsDir);
            if (listener != null) listener.onProgress((i + 1) * 100 / zips.size());
        }
        if (listener != null) listener.onComplete();
    }

    /**
     * Packs each world folder into targetDir as folder-name.zip, with the folder at the zip's
     * root, replacing a zip of the same name.
     */
    public void exportFiles(List<File> worlds, String targetDir) throws ZipException, InterruptedException {
        for (int i = 0; i < worlds.size(); i++) {
            checkInterrupted();
            File world = worlds.get(i);
            File zipFile = new File(targetDir, world.getName() + ".zip");
            if (zipFile.exists() && !zipFile.delete()) {
                throw new ZipException("Cannot replace " + zipFile);
            }
            ZipParameters parameters = new ZipParameters();
            parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
            parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
            new ZipFile(zipFile).addFolder(world, parameters);
            if (listener != null) listener.onProgress((i + 1) * 100 / worlds.size());
        }
        if (listener != null) listener.onComplete();
    }

    /**
     * Extracts into worldsDir/tmp and returns the first folder there (depth first) that holds
     * level.dat, or null after emptying tmp again.
     */
    private File extractWorld(File zip, String worldsDir) throws ZipException, IOException {
        File tmp = new File(worldsDir, TMP_DIR);
        FileNameUtils.ensureDir(tmp);
        FileNameUtils.cleanDir(tmp);
        ZipFile zipFile = new ZipFile(zip);
        if (!zipFile.isValidZipFile()) {
            return null;
        }
        zipFile.extractAll(tmp.getPath());
        File world = findWorld(tmp);
        if (world == null) FileNameUtils.cleanDir(tmp);
        return world;
    }

    private static File findWorld(File dir) {
        if (new File(dir, LEVEL_FILE).isFile()) return dir;
        File[] children = dir.listFiles();
        if (children == null) return null;
        for (File child : children) {
            if (child.isDirectory()) {
                File world = findWorld(child);
                if (world != null) return world;
            }
        }
        return null;
    }

    private File moveWorld(File world, File target, String worldsDir) throws IOException {
        FileNameUtils.deleteDir(target.getPath());
        if (!world.renameTo(target)) {
            throw new IOException("Cannot move " + world + " to " + target);
        }
        FileNameUtils.deleteDir(new File(worldsDir, TMP_DIR).getPath());
        return target;
    }

    private static File freeTarget(String worldsDir, String name) {
        File target = new File(worldsDir, name);
        for (int n = 1; target.exists(); n++) {
            target = new File(worldsDir, name + "(" + n + ")");
        }
        return target;
    }

    private static void checkInterrupted() throws InterruptedException {
        if (Thread.interrupted()) throw new InterruptedException();
    }

    public interface ZipListener {
        void onProgress(int progress);

        void onComplete();

        void onError(String message);
    }
}
