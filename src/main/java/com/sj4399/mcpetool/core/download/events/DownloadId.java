/*
 * An event object that carries one download id, fixed in the constructor.
 */
package com.sj4399.mcpetool.core.download.events;

public class DownloadId {
     private int downloadId;
    public DownloadId(int downloadId){
        this.downloadId=downloadId;
    }
}
