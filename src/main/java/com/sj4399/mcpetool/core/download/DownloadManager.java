package com.sj4399.mcpetool.core.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 下载管理器
 *
 * Keeps every task added by url (persisted across starts), runs at most MAX_DOWNLOADING tasks on
 * the FileDownloader engine at once and queues the rest. Each task is saved at the engine's
 * default path for its url, and its id is the engine's id for that url and path (DownloadIds).
 */
public class DownloadManager {

    private static final int MAX_DOWNLOADING = 3;

    private static DownloadManager instance;

    private DownloadTaskDatabase database;
    private final List<FileDownloaderModel> allTasks = new ArrayList<>();
    private final SparseArray<BaseDownloadTask> downloadingTasks = new SparseArray<>();
    private final LinkedList<FileDownloaderModel> waitQueue = new LinkedList<>();
    private final DownloadListenerPool listenerPool = new DownloadListenerPool();
    private DownloadStateListener globalListener;
    private boolean ready;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    private DownloadManager() {
    }

    /**
     * Sets up the download engine and loads the stored task table.
     */
    public synchronized void init(Context context) {
        FileDownloader.setup(context);
        database = new DownloadTaskDatabase(context);
        allTasks.clear();
        allTasks.addAll(database.loadAll());
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public DownloadStateListener getGlobalListener() {
        return globalListener;
    }

    public void addConnectListener(FileDownloadConnectListener listener) {
        FileDownloader.getImpl().addServiceConnectListener(listener);
    }

    public void removeConnectListener(FileDownloadConnectListener listener) {
        FileDownloader.getImpl().removeServiceConnectListener(listener);
    }

    /**
     * Adds the task for url, saved at the default path; an existing task is returned as it is.
     */
    public synchronized FileDownloaderModel addTask(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String path = FileDownloadUtils.getDefaultSaveFilePath(url);
        int id = DownloadIds.generateId(url, path);
        FileDownloaderModel model = getModel(id);
        if (model == null) {
            model = new FileDownloaderModel(id, url, path);
            allTasks.add(model);
            if (database != null) {
                database.insert(model);
            }
        }
        return model;
    }

    public synchronized FileDownloaderModel getModel(int id) {
        for (FileDownloaderModel model : allTasks) {
            if (model.getId() == id) {
                return model;
            }
        }
        return null;
    }

    public void addListener(int id, DownloadStateListener listener) {
        listenerPool.getOrCreate(id).addListener(listener);
    }

    /**
     * Starts the added task id with listener (null keeps the listeners it has), or queues it when
     * MAX_DOWNLOADING tasks are running.
     */
    public synchronized void start(int id, DownloadStateListener listener) {
        FileDownloaderModel model = getModel(id);
        if (model == null) {
            return;
        }
        DownloadTaskListener taskListener = listenerPool.getOrCreate(id);
        taskListener.addListener(listener);
        if (downloadingTasks.get(id) != null) {
            return;
        }
        if (downloadingTasks.size() >= MAX_DOWNLOADING) {
            if (!waitQueue.contains(model)) {
                waitQueue.add(model);
            }
            taskListener.notifyWaiting(id);
            return;
        }
        waitQueue.remove(model);
        BaseDownloadTask task = FileDownloader.getImpl().create(model.getUrl())
                .setPath(model.getPath())
                .setListener(taskListener);
        taskListener.setTask(task);
        downloadingTasks.put(id, task);
        task.start();
    }

    /**
     * Adds the task for url and starts it.
     */
    public void start(String url) {
        start(url, null);
    }

    public void start(String url, DownloadStateListener listener) {
        FileDownloaderModel model = addTask(url);
        if (model != null) {
            start(model.getId(), listener);
        }
    }

    /**
     * Pauses a running task, or takes a waiting one out of the queue; both report onStop.
     */
    public synchronized void pause(int id) {
        BaseDownloadTask task = downloadingTasks.get(id);
        if (task != null) {
            task.pause();
            return;
        }
        FileDownloaderModel model = getModel(id);
        if (model != null && waitQueue.remove(model)) {
            listenerPool.getOrCreate(id).notifyStopped(id, getPausedSoFarBytes(id), getPausedTotalBytes(id));
        }
    }

    public void pause(String url, DownloadStateListener listener) {
        FileDownloaderModel model = addTask(url);
        if (model != null) {
            addListener(model.getId(), listener);
            pause(model.getId());
        }
    }

    /**
     * Continues a paused task from the bytes it has, with the listeners it had.
     */
    public void resume(int id) {
        start(id, null);
    }

    /**
     * Stops the task, forgets it and deletes what it downloaded.
     */
    public synchronized void cancel(int id) {
        FileDownloaderModel model = getModel(id);
        listenerPool.release(id);
        BaseDownloadTask task = downloadingTasks.get(id);
        if (task != null) {
            downloadingTasks.remove(id);
            task.pause();
        }
        if (model == null) {
            return;
        }
        waitQueue.remove(model);
        FileDownloader.getImpl().clear(id, model.getPath());
        new File(FileDownloadUtils.getTempPath(model.getPath())).delete();
        allTasks.remove(model);
        if (database != null) {
            database.delete(id);
        }
    }

    /**
     * Drops the task from the running set once the engine has stopped it (done, paused or error);
     * the task itself stays added.
     */
    synchronized void removeTask(int id) {
        downloadingTasks.remove(id);
    }

    /**
     * The waiting task to start next, taken out of the queue, or null while no slot is free.
     */
    synchronized FileDownloaderModel getNextWaitingTask() {
        if (downloadingTasks.size() >= MAX_DOWNLOADING) {
            return null;
        }
        return waitQueue.poll();
    }

    public boolean hasTask(int id) {
        return getModel(id) != null;
    }

    public boolean hasTask(String url) {
        return !TextUtils.isEmpty(url) && hasTask(DownloadIds.generateIdForPath(url));
    }

    public boolean isCompleted(int id) {
        FileDownloaderModel model = getModel(id);
        return model != null && getStatus(id, model.getPath()) == FileDownloadStatus.completed;
    }

    public boolean isCompleted(String url) {
        return !TextUtils.isEmpty(url) && isCompleted(DownloadIds.generateIdForPath(url));
    }

    public synchronized boolean isDownloading(int id) {
        return downloadingTasks.get(id) != null;
    }

    public synchronized boolean isWaiting(int id) {
        FileDownloaderModel model = getModel(id);
        return model != null && waitQueue.contains(model);
    }

    /**
     * An added task that is neither running, waiting nor done, and has bytes downloaded.
     */
    public boolean isPaused(int id) {
        FileDownloaderModel model = getModel(id);
        if (model == null || isDownloading(id) || isWaiting(id)) {
            return false;
        }
        int status = getStatus(id, model.getPath());
        return status == FileDownloadStatus.paused || status == FileDownloadStatus.error
                || (status != FileDownloadStatus.completed && getPausedSoFarBytes(id) > 0);
    }

    /**
     * The engine status of url's task: -3 done, -2 paused, -1 error, 3 progress, 0 unknown.
     */
    public int getStatus(String url) {
        String path = FileDownloadUtils.getDefaultSaveFilePath(url);
        return getStatus(DownloadIds.generateId(url, path), path);
    }

    private int getStatus(int id, String path) {
        int status = FileDownloader.getImpl().getStatus(id, path);
        // Without the download service the engine knows no status; a file at the path is done.
        if (status == FileDownloadStatus.INVALID_STATUS && new File(path).exists()) {
            status = FileDownloadStatus.completed;
        }
        return status;
    }

    public int getSoFarBytes(int id) {
        return (int) FileDownloader.getImpl().getSoFar(id);
    }

    public int getTotalBytes(int id) {
        return (int) FileDownloader.getImpl().getTotal(id);
    }

    /**
     * Bytes a stopped task has; the partial file tells when the engine does not know.
     */
    public long getPausedSoFarBytes(int id) {
        long soFarBytes = FileDownloader.getImpl().getSoFar(id);
        FileDownloaderModel model = getModel(id);
        if (soFarBytes == 0 && model != null) {
            soFarBytes = new File(FileDownloadUtils.getTempPath(model.getPath())).length();
        }
        return soFarBytes;
    }

    public long getPausedTotalBytes(int id) {
        return FileDownloader.getImpl().getTotal(id);
    }
}
