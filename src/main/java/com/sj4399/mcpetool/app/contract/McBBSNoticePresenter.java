package com.sj4399.mcpetool.app.contract;

/**
 * Notice display takes raw JSON strings, while deleting and marking read take no arguments.
 */
public interface McBBSNoticePresenter extends CommentContract {
    void deleteNotices();

    void markAllRead();

    void showNotice(String json);

    void showNoticeDetail(String json);
}
