package com.sj4399.comm.library.utils;

import java.io.File;

/**
 * Display names from file paths.
 */
public class PathUtils {

    /**
     * The last path segment without its extension: "/sdcard/skins/steve.png" gives "steve".
     */
    public static String getNameFromPath(String path) {
        return FileNameUtils.removeExtension(new File(path).getName());
    }
}
