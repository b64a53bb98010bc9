/*
 * Turns FileDownloader callbacks for one download into DownloadStateListener events: pending and
 * connected report onStart, progress reports onProgress with a bytes-per-second speed, completed
 * reports onFinish, and paused or error report onStop. Each of these events goes first to every
 * non-null per-task listener and then to the global listener. Completion, pause and error all end
 * in releaseTask, which drops the task from DownloadManager and starts the next waiting task, so
 * the queue moves on whenever a download stops for any reason.
 */
package com.sj4399.mcpetool.core.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 文件下载任务监听器
 */
class DownloadTaskListener extends FileDownloadListener {

    /**
     * Read once from DownloadManager when this listener is built, so a global listener set later
     * is not seen by this instance.
     */
    private DownloadStateListener globalListener;   // 全局监听器
    private List<DownloadStateListener> listeners;
    /**
     * Byte count and clock time at the last connected callback; speed is measured from this
     * baseline, so bytes already on disk before the connection don't count.
     */
    private long startBytes;
    private long startTime;
    private long speed;
    private BaseDownloadTask task;

    public DownloadTaskListener() {
        globalListener = DownloadManager.getInstance().getGlobalListener();
        listeners = Collections.synchronizedList(new ArrayList<DownloadStateListener>());
    }

    public void setTask(BaseDownloadTask task) {
        this.task = task;
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Whole percent, truncated: 512 of 2048 bytes gives 25, and an unknown total of 0 leaves
        // it at 0.
        int progress = 0;
        if (totalBytes != 0) {
            progress = (int) ((float) soFarBytes / (float) (totalBytes) * 100f);
        }
        int taskId = task.getDownloadId();
        for (DownloadStateListener listener : listeners) {
            if (listener != null) {
                listener.onStart(taskId, soFarBytes, totalBytes, progress);
            }
        }

        if (globalListener != null) {
            globalListener.onStart(taskId, soFarBytes, totalBytes, progress);
        }
    }

    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
        int progress = 0;
        if (totalBytes != 0) {
            progress = (int) ((float) soFarBytes / (float) (totalBytes) * 100f);
        }
        int taskId = task.getDownloadId();
        for (DownloadStateListener listener : listeners) {
            if (listener != null) {
                listener.onStart(taskId, soFarBytes, totalBytes, progress);
            }
        }
        if (globalListener != null) {
            globalListener.onStart(taskId, soFarBytes, totalBytes, progress);
        }
        // Reset on every connection, so after a resume the speed counts only the bytes fetched
        // since reconnecting.
        startBytes = soFarBytes;
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        int progress = 0;
        if (totalBytes != 0) {
            progress = (int) ((float) soFarBytes / (float) (totalBytes) * 100f);
        }
        long cTime = System.currentTimeMillis();
        // Whole seconds, floored, and at least 1 so the division below never divides by zero. For
        // example, connected at 1000 bytes and 2500 ms later at 6000 bytes gives diff 2 and a
        // speed of 2500 bytes per second.
        long diff = (cTime - startTime) / 1000;
        if (diff == 0L) {
            diff += 1;
        }
        long speed = (soFarBytes - startBytes) / (diff);
        int taskId = task.getDownloadId();
        for (DownloadStateListener listener : listeners) {
            if (listener != null) {
                listener.onProgress(taskId, soFarBytes, totalBytes, speed, progress);
            }
        }
        this.speed = speed;
        if (globalListener != null) {
            globalListener.onProgress(taskId, soFarBytes, totalBytes, speed, progress);
        }
    }

    @Override
    protected void blockComplete(BaseDownloadTask task) {
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        for (DownloadStateListener listener : listeners) {
            if (listener != null) {
                listener.onFinish(task.getDownloadId(), task.getPath());
            }
        }
        if (globalListener != null) {
            globalListener.onFinish(task.getDownloadId(), task.getPath());
        }
        this.releaseTask(task.getDownloadId());
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        this.notifyStopped(task.getDownloadId(), soFarBytes, totalBytes);
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        // Uses the long-valued getters because error passes no byte counts of its own.
        long total = task.getLargeFileTotalBytes();
        long soFarBytes = task.getLargeFileSoFarBytes();
        this.notifyStopped(task.getDownloadId(), soFarBytes, total);
    }


    @Override
    protected void warn(BaseDownloadTask task) {
    }

    /**
     * Shared end path for pause and error: reports onStop with a truncated percent, then releases
     * the task so the next waiting download can start.
     */
    protected void notifyStopped(int taskId, long soFarBytes, long totalBytes) {
        int progress = 0;
        if (totalBytes != 0L) {
            progress = (int) ((float) soFarBytes / (float) (totalBytes) * 100f);
        }
        for (DownloadStateListener listener : listeners) {
            if (listener != null) {
                listener.onStop(taskId, soFarBytes, totalBytes, progress);
            }
        }
        if (globalListener != null) {
            globalListener.onStop(taskId, soFarBytes, totalBytes, progress);
        }
        this.releaseTask(taskId);
    }

    /**
     * Tells only the per-task listeners; the global listener gets no wait event.
     */
    public void notifyWaiting(int taskId) {
        for (DownloadStateListener listener : listeners) {
            if (listener != null) {
                listener.onWait(taskId);
            }
        }
    }

    /**
     * 添加监听器
     */
    public void addListener(DownloadStateListener listener) {
        // Null listeners and listeners already in the list are ignored, so no listener is called
        // twice for one event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 释放监听器
     */
    public void clearListeners() {
        listeners.clear();
    }

    /**
     * 释放任务
     */
    private void releaseTask(int downloadId) {
        // Drops this task from DownloadManager, then starts the task DownloadManager reports as
        // the next waiting one, if there is one.
        DownloadManager.getInstance().removeTask(downloadId);
        FileDownloaderModel downloaderModel = DownloadManager.getInstance().getNextWaitingTask();
        if (downloaderModel != null) {
            DownloadManager.getInstance().start(downloaderModel.getId(), null);
        }
    }

    protected long getSpeed() {
        return this.speed;
    }
}
