package com.sj4399.mcpetool.data.api;

public interface ReportService {
    void reportStart(String fid);

    void reportStop(String fid);

    void reportPlay(String fid);

    void reportDownload(String fid);

    void reportShare(String fid);

    void reportComment(String fid);

    void reportFavorite(String fid);

    void reportError(String fid);
}
