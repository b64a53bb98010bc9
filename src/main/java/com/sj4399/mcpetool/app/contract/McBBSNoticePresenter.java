package com.sj4399.mcpetool.app.contract;

/**
 * The forum notice list: paged, with the unread counter, marking one notice read and deleting
 * notices by their joined ids.
 */
public interface McBBSNoticePresenter extends CommentContract {

    void loadSections();

    void markRead(String nid);

    void clearUnreadCount();

    void deleteNotices(String ids);
}
