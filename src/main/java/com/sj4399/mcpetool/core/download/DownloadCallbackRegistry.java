package com.sj4399.mcpetool.core.download;

import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;

import java.util.HashMap;

/**
 * Static map shared process-wide: one holder per download id, a later register replaces the
 * earlier one, and entries go only via clearAll.
 */
public class DownloadCallbackRegistry {

    private static HashMap<Integer, DownloadTaskItemHolder> callbacks;

    static {
        callbacks = new HashMap<>();
    }

    public static void register(int downloadId, DownloadTaskItemHolder holder) {
        callbacks.put(downloadId, holder);
    }


    public static DownloadTaskItemHolder get(int downloadId) {
        return callbacks.get(downloadId);
    }

    public static void clearAll() {
        callbacks.clear();
    }

}
