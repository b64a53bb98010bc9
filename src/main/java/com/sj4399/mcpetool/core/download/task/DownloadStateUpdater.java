/*
 * Brings a download button up to date with the download manager's current state for its id, for
 * example when a list row is bound.
 */
package com.sj4399.mcpetool.core.download.task;

import com.sj4399.mcpetool.core.download.DownloadStateListener;
import com.sj4399.mcpetool.core.download.DownloadManager;

public class DownloadStateUpdater {

    /**
     * 根据下载管理器中的状态更新按钮
     */
    public static void updateState(DownloadTaskItemHolder downloadTaskItemHolder, DownloadStateListener listener) {
        int downloadId = downloadTaskItemHolder.downloadId;

        // The listener is registered before the state is read, so a change that occurs during
        // these checks still reaches it.
        DownloadManager.getInstance().addListener(downloadId, listener);
        if (DownloadManager.getInstance().isReady()) {
            if (!DownloadManager.getInstance().hasTask(downloadId)) {
                // With no task for this id, the byte counts are zero, so progress is left alone
                // and the button gets status 1.
                downloadTaskItemHolder.updateProgress(1, 0, 0);
            } else if (DownloadManager.getInstance().isCompleted(downloadId)) {
                // The checks run in order: missing, completed, downloading, waiting; any other
                // state is treated as paused.
                downloadTaskItemHolder.markFinished();
            } else if (DownloadManager.getInstance().isDownloading(downloadId)) {
                downloadTaskItemHolder.updateDownloading(3,
                        DownloadManager.getInstance().getSoFarBytes(downloadId),
                        DownloadManager.getInstance().getTotalBytes(downloadId));
            } else if (DownloadManager.getInstance().isWaiting(downloadId)) {
                downloadTaskItemHolder.setWaiting(DownloadManager.getInstance().getSoFarBytes(downloadId));
            } else {
                // A paused task keeps its saved byte counts. For example, 300 of 1200 bytes shows
                // 25 percent, with button status 4.
                downloadTaskItemHolder.updateProgress(-2, DownloadManager.getInstance().getPausedSoFarBytes(downloadId), DownloadManager.getInstance().getPausedTotalBytes(downloadId));
            }
        } else {
            // Until the manager is ready, every button shows the same state as a download with no
            // task.
            downloadTaskItemHolder.updateProgress(1, 0, 0);
        }
    }
}
