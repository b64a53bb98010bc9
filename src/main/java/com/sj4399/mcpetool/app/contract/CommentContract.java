/*
 * Two no-argument calls, refresh and loadNextPage, which many paged contracts here inherit.
 */
package com.sj4399.mcpetool.app.contract;

public interface CommentContract {

    void refresh();

    void loadNextPage();
}
