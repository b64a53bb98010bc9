/*
 * Computes FileDownloader task ids from a URL and a save path. generateIdForPath uses the
 * library's default save path for the URL, or a null path when the URL is empty.
 */
package com.sj4399.mcpetool.core.download;

import android.text.TextUtils;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

public final class DownloadIds {
    public static int generateId(final String url, final String path) {
        return FileDownloadUtils.generateId(url, path);
    }

    public static int generateIdForPath(final String url) {
        return generateId(url, defaultSavePath(url));
    }

    private static String defaultSavePath(String url) {
        return TextUtils.isEmpty(url) ? null : FileDownloadUtils.getDefaultSaveFilePath(url);
    }
}
