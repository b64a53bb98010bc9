package com.sj4399.mcpetool.app.contract;

/**
 * Posts a comment on a resource, or a reply to one comment.
 */
public interface CommentSubmitContract {

    void addComment(String topicId, String content);

    void replyComment(String topicId, String commentId, String content);
}
