package com.sj4399.comm.library.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File names and the file operations the app needs: copying, making, emptying and deleting
 * folders.
 */
public class FileNameUtils {

    /**
     * The last path segment of a URL, without query or fragment: "http://h/a/b.png?x=1" gives
     * "b.png". A null URL or one ending in "/" gives "".
     */
    public static String toFileName(String url) {
        if (url == null) return "";
        String name = url;
        int cut = name.indexOf('?');
        if (cut >= 0) name = name.substring(0, cut);
        cut = name.indexOf('#');
        if (cut >= 0) name = name.substring(0, cut);
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /**
     * The name a downloaded file is recorded under: the file name of its full path.
     */
    public static String resolvePath(String path) {
        return new File(path).getName();
    }

    /**
     * "castle.js" gives "castle"; a name without a dot comes back as it is.
     */
    public static String removeExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    public static void ensureDir(File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create directory " + dir);
        }
    }

    /**
     * Deletes everything inside the folder and keeps the folder. A missing folder is left alone.
     */
    public static void cleanDir(File dir) throws IOException {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (!delete(child)) {
                throw new IOException("Cannot delete " + child);
            }
        }
    }

    public static void copyFile(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null) ensureDir(parent);
        copy(new FileInputStream(source), target);
    }

    /**
     * Writes what the stream holds into target, and closes the stream.
     */
    public static void copy(InputStream in, File target) throws IOException {
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Deletes a file, or a folder with everything in it. Returns false when something could not
     * be deleted; a missing path counts as deleted.
     */
    public static boolean deleteFile(String path) {
        return path != null && delete(new File(path));
    }

    public static boolean deleteDir(String path) {
        return deleteFile(path);
    }

    private static boolean delete(File file) {
        if (!file.exists()) return true;
        boolean deleted = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleted &= delete(child);
            }
        }
        return file.delete() && deleted;
    }
}
