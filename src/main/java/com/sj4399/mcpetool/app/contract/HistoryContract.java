/*
 * Adds loadHistory and refreshHistory on top of the inherited refresh and loadNextPage calls.
 */
package com.sj4399.mcpetool.app.contract;

public interface HistoryContract extends CommentContract {

    void loadHistory();

    void refreshHistory();

}
