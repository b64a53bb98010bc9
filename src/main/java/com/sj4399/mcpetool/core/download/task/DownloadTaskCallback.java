/*
 * Connects download manager events to the list button that shows each download. Each event looks
 * up the holder registered for the id and sets the button's status and progress; onFinish also
 * runs the onItemFinished hook for the registered item and then posts a DownloadCompleteEvent.
 * Subclasses override onItemFinished to save or move the finished file. Every event calls the base
 * listener first.
 */
package com.sj4399.mcpetool.core.download.task;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.core.download.DownloadCallbackRegistry;
import com.sj4399.mcpetool.core.download.DownloadStateListener;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.events.DownloadCompleteEvent;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class DownloadTaskCallback extends DownloadStateListener {

    @Override
    public void onStart(int id, long soFarBytes, long totalBytes, int progress) {
        super.onStart(id, soFarBytes, totalBytes, progress);
        // Start passes status 1, which sets the button to status 2, the same status setWaiting
        // gives.
        DownloadTaskItemHolder taskHolder = getTaskHolder(id);
        if (taskHolder != null) {
            LogUtils.debug("DownloadTaskCallback", "onStart-downloadId=" + id);
            taskHolder.updateDownloading(1, soFarBytes, totalBytes);
        }
    }

    @Override
    public void onWait(int id) {
        super.onWait(id);
        DownloadTaskItemHolder taskHolder = getTaskHolder(id);
        if (taskHolder != null) {
            // The waiting byte count is read from the manager, since onWait carries only the id.
            taskHolder.setWaiting(DownloadManager.getInstance().getSoFarBytes(id));
            LogUtils.debug("DownloadTaskCallback", "onWait-downloadId=" + id);
        }
    }

    @Override
    public void onProgress(int id, long soFarBytes, long totalBytes, long throughputBytes, int progress) {
        super.onProgress(id, soFarBytes, totalBytes, throughputBytes, progress);
        DownloadTaskItemHolder taskHolder = getTaskHolder(id);
        if (taskHolder != null) {
            // Status 3 is the only path that also sets progress while downloading.
            taskHolder.updateDownloading(3, soFarBytes, totalBytes);
        }
    }

    @Override
    public void onStop(int id, long soFarBytes, long totalBytes, int progress) {
        super.onStop(id, soFarBytes, totalBytes, progress);
        DownloadTaskItemHolder taskHolder = getTaskHolder(id);
        if (taskHolder != null) {
            // A stop reuses the paused display: status -2 becomes button status 4, and progress is
            // kept when both byte counts are positive.
            taskHolder.updateProgress(-2, soFarBytes, totalBytes);
        }
    }

    @Override
    public void onFinish(int downloadId, String path) {
        super.onFinish(downloadId, path);
        LogUtils.debug("DownloadTaskCallback", "download path=" + path + "--" + System.nanoTime());
        DownloadTaskItemHolder taskHolder = getTaskHolder(downloadId);
        if (taskHolder != null) {
            taskHolder.markFinished();
        }
        DisplayItem item = DownloadCallbackRegistry.getItem(downloadId);
        if (item != null) {
            onItemFinished(downloadId, path, item);
        }
        EventBus.getInstance().post(new DownloadCompleteEvent());
    }

    /**
     * Hook for subclasses. It is called only when the registry holds an item for the id, and it
     * runs after the button is marked finished and before DownloadCompleteEvent is posted.
     */
    protected void onItemFinished(int id, String path, DisplayItem item) {

    }

    /**
     * 仅当登记的持有者的下载id与之一致时才返回该持有者
     *
     * @param downloadId
     * @return
     */
    protected DownloadTaskItemHolder getTaskHolder(int downloadId) {
        DownloadTaskItemHolder holder = DownloadCallbackRegistry.get(downloadId);
        if (holder != null) {
            // downloadId is a public, mutable field, so a holder that has been reassigned to
            // another download after it was registered is skipped rather than updated with the
            // wrong task's state.
            if (holder.downloadId == downloadId) {
                return holder;
            }
            return null;
        }
        return null;
    }
}
