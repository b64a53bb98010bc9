/*
 * Ties one download id to the StatefulProgress button that displays it and turns download states
 * into button statuses. The callbacks and DownloadStateUpdater drive it: setWaiting and a started
 * download give status 2, progress gives status 3, a stop gives status 4, a finish gives status 5,
 * and idle gives status 1.
 */
package com.sj4399.mcpetool.core.download.task;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.app.widget.button.StatefulProgress;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

/**
 * 下载任务包装,与UI对应
 */
public class DownloadTaskItemHolder {

    private static final String TAG = LogUtils.makeTag("DownloadTaskItemHolder");

    /**
     * Public and mutable, so a holder can be pointed at another download;
     * DownloadTaskCallback.getTaskHolder compares this field before it updates anything.
     */
    public int downloadId;
    public StatefulProgress button;

    private DisplayItem item;


    public DownloadTaskItemHolder(int downloadId, StatefulProgress button) {
        this.button = button;
        this.downloadId = downloadId;
    }

    public void setItem(DisplayItem item) {
        this.item = item;
    }

    public DisplayItem getItem() {
        return item;
    }

    public void markFinished() {
        button.setStatus(5);
    }

    public void updateProgress(int status, long soFarBytes, long totalBytes) {
        int progress = 0;
        if (soFarBytes > 0 && totalBytes > 0) {
            // The float division keeps the fraction before it is scaled. For example, 512 of 2048
            // bytes gives 0.25, which becomes 25. When either count is zero or less, the button's
            // progress is left unchanged.
            progress = (int) (((float) soFarBytes / totalBytes) * 100);
            LogUtils.debug(TAG, "下载进度：" + progress);
            button.setProgress(progress);
        }

        // Status -1 and every value other than -2 give button status 1; only -2 gives status 4.
        switch (status) {
            case -2:
                button.setStatus(4);
                break;
            case -1:
                button.setStatus(1);
                break;
            default:
                button.setStatus(1);
        }
    }

    /**
     * 下载中立即更新进度
     */
    public void updateDownloading(int status, long soFarBytes, long totalBytes) {
        // Here the ratio is computed without the positive-size check that updateProgress makes,
        // and it is applied to the button only for status 3.
        float tmp = (float) soFarBytes / totalBytes;
        LogUtils.debug(TAG, "下载中：" + (int) (tmp * 100) + " ---" + button.toString());
        switch (status) {
            case 1:
                button.setStatus(2);
                break;
            case 2:
                button.setStatus(2);
                break;
            case 3:
                button.setStatus(3);
                button.setProgress((int) (tmp * 100));
                break;
            default:
                // Any status other than 1, 2 or 3 sets the button to status 4.
                button.setStatus(4);
        }
    }

    /**
     * Only the button status changes here, to 2; the progress shown is left as it was.
     */
    public void setWaiting(int soFarBytes) {
        button.setStatus(2);
    }
}
