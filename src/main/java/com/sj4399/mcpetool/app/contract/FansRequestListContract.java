package com.sj4399.mcpetool.app.contract;

/**
 * The friend-request list: paged, with follow-back and handling of one request.
 */
public interface FansRequestListContract extends CommentContract {

    void follow(String authorId, String userId);

    void handleRequest(String userId);
}
