package com.sj4399.mcpetool.core.download.events;

/**
 * 下载完成之后事件
 */
public class DownloadCompleteEvent {
}
