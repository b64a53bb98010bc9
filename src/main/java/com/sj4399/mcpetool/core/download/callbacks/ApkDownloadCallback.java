/*
 * Marks the matching download button finished and posts a DataRefreshEvent so that listeners
 * reload their data. It replaces the base onFinish outright, so neither the item hook nor the
 * DownloadCompleteEvent from DownloadTaskCallback runs for these downloads.
 */
package com.sj4399.mcpetool.core.download.callbacks;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.mcpetool.core.download.task.DownloadTaskCallback;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.event.DataRefreshEvent;

public class ApkDownloadCallback extends DownloadTaskCallback {

    @Override
    public void onFinish(int id, String path) {
        DownloadTaskItemHolder taskHolder = getTaskHolder(id);
        // No refresh is posted when no holder is registered under this id, or when the registered
        // holder now belongs to another download.
        if (taskHolder != null) {
            taskHolder.markFinished();
            EventBus.getInstance().post(new DataRefreshEvent());
        }
    }
}
