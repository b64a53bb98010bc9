/*
 * Reporting calls keyed by a resource fid; each method returns void, so callers receive no result
 * or error.
 */
package com.sj4399.mcpetool.data.api;

public interface ReportService {
    void reportDownload(String fid);

    void saveMapFavorite(String fid);

    void recordUsage(String fid);

    void saveSkinFavorite(String fid);

    void reportJsDownload(String fid);

    void saveSeedFavorite(String fid);

    void addPlayCount(String fid);

    void reportGameDownload(String fid);
}
