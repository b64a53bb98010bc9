package com.sj4399.mcpetool.core.download;

/**
 * One download task as the manager keeps it: the id the engine gives the url and its save path.
 */
public class FileDownloaderModel {

    private int id;
    private String url;
    private String path;

    public FileDownloaderModel(int id, String url, String path) {
        this.id = id;
        this.url = url;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }
}
