package com.sj4399.mcpetool.app.contract;

/**
 * Loads the requests for a target user and handles one request by its id.
 */
public interface FansRequestListContract extends CommentContract {

    void loadRequests(String toUser);

    void handleRequest(String requestId, String value);
}
