package com.sj4399.comm.library.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folders: their size for display and clearing them.
 */
public class CacheUtils {

    /**
     * Empties the internal and external cache folders, keeping the folders.
     */
    public static void clearCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static void clear(File dir) {
        if (dir == null) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            FileNameUtils.deleteFile(child.getPath());
        }
    }

    /**
     * Total size of the files under the folder, as "0B", "512B", "1.50KB", "2.00MB" or "1.00GB".
     */
    public static String getCacheSize(File dir) {
        return formatSize(sizeOf(dir));
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + "B";
        double kb = bytes / 1024.0;
        if (kb < 1024) return String.format(Locale.US, "%.2fKB", kb);
        double mb = kb / 1024.0;
        if (mb < 1024) return String.format(Locale.US, "%.2fMB", mb);
        return String.format(Locale.US, "%.2fGB", mb / 1024.0);
    }
}
