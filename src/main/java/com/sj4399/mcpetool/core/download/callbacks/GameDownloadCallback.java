/*
 * Handles the end of a game download by marking its button finished and posting a SubtitleHolder
 * that carries the saved file path. Like the APK callback, it skips the base onFinish, so no item
 * hook or DownloadCompleteEvent follows.
 */
package com.sj4399.mcpetool.core.download.callbacks;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.core.download.task.DownloadTaskCallback;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.event.SubtitleHolder;

public class GameDownloadCallback extends DownloadTaskCallback {

    @Override
    public void onFinish(int id, String path) {
        LogUtils.debug("McGameDownloadTaskCallback", "download path=" + path + "--" + System.nanoTime());
        DownloadTaskItemHolder taskHolder = getTaskHolder(id);
        if (taskHolder != null) {
            taskHolder.markFinished();
            // The event is only posted when a holder still owns this id, so a finished download
            // with no visible button produces no event.
            EventBus.getInstance().post(new SubtitleHolder(path));
        }
    }
}
