package com.sj4399.mcpetool.app.contract;

/**
 * The notice centre: tips, the letters synced from the server, and the paged local letter list.
 */
public interface McNoticePresenter extends CommentContract {

    void loadNotices();

    void syncLetters();
}
