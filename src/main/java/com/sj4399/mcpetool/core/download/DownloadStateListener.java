package com.sj4399.mcpetool.core.download;

/**
 * Callbacks of one download task; every method does nothing unless overridden.
 */
public class DownloadStateListener {

    /**
     * 下载开始或已连接
     */
    public void onStart(int id, long soFarBytes, long totalBytes, int progress) {
    }

    /**
     * 排队等待
     */
    public void onWait(int id) {
    }

    /**
     * 下载中, throughputBytes 为每秒字节数
     */
    public void onProgress(int id, long soFarBytes, long totalBytes, long throughputBytes, int progress) {
    }

    /**
     * 暂停或出错
     */
    public void onStop(int id, long soFarBytes, long totalBytes, int progress) {
    }

    /**
     * 下载完成
     */
    public void onFinish(int id, String path) {
    }
}
