/*
 * Keeps one DownloadTaskListener per download id, creates it on the first request and returns the
 * same one afterwards. release empties that listener's subscriber list but leaves it in the pool,
 * so a later getOrCreate for that id returns the same listener, now with no subscribers.
 */
package com.sj4399.mcpetool.core.download;

import android.util.SparseArray;

/**
 * description: 下载任务监听器
 *
 * 为每次新下载的分配一个该任务的唯一的监听器
 *
 */
class DownloadListenerPool {

    private SparseArray<DownloadTaskListener> listeners;

    protected DownloadListenerPool() {
        listeners = new SparseArray<>();
    }

    public DownloadTaskListener getOrCreate(int downloadId) {
        DownloadTaskListener listener = listeners.get(downloadId);
        if (listener == null) {
            listener = new DownloadTaskListener();
        }
        listeners.put(downloadId, listener);
        return listener;
    }

    public void release(int downloadId) {
        DownloadTaskListener listener = listeners.get(downloadId);
        if (listener != null) {
            listener.clearListeners();
        }
    }
}
