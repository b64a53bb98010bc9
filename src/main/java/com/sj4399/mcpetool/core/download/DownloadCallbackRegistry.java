package com.sj4399.mcpetool.core.download;

import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import java.util.HashMap;

/**
 * Static map shared process-wide: one holder per download id, a later register replaces the
 * earlier one, and entries go only via clearAll. The item a holder carries stays after clearAll,
 * so what a finished download does with it (import a map, keep a skin's path) needs no screen.
 */
public class DownloadCallbackRegistry {

    private static HashMap<Integer, DownloadTaskItemHolder> callbacks;
    private static HashMap<Integer, DisplayItem> items = new HashMap<>();

    static {
        callbacks = new HashMap<>();
    }

    public static void register(int downloadId, DownloadTaskItemHolder holder) {
        callbacks.put(downloadId, holder);
        if (holder.getItem() != null) {
            items.put(downloadId, holder.getItem());
        }
    }

    public static DisplayItem getItem(int downloadId) {
        return items.get(downloadId);
    }


    public static DownloadTaskItemHolder get(int downloadId) {
        return callbacks.get(downloadId);
    }

    public static void clearAll() {
        callbacks.clear();
    }

}
