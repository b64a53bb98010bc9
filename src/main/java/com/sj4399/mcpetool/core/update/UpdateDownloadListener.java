/*
 * Follows the app-update download, only writing log lines for start, progress, wait and stop. None
 * of the overrides calls the base listener, and finishing does nothing here.
 */
package com.sj4399.mcpetool.core.update;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.core.download.DownloadStateListener;

public class UpdateDownloadListener extends DownloadStateListener {

    public boolean enabled = false;

    @Override
    public void onStart(int id, long soFarBytes, long totalBytes, int progress) {
        LogUtils.debug("UpdateDownloadListener", "start");
    }

    @Override
    public void onProgress(int id, long soFarBytes, long totalBytes, long throughputBytes, int progress) {
        LogUtils.debug("UpdateDownloadListener", "progress  download size:" + soFarBytes);
    }

    @Override
    public void onWait(int id) {
        LogUtils.debug("UpdateDownloadListener", "wait");
    }

    @Override
    public void onStop(int id, long soFarBytes, long totalBytes, int progress) {
        LogUtils.debug("UpdateDownloadListener", "stop");
    }

    @Override
    public void onFinish(int id, String path) {

    }
}
