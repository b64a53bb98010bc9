package com.sj4399.mcpetool.app.contract;

public interface FansAttentionContract {

    /**
     * Sends the follow request for followId; userId is the flag the screens pass first.
     */
    void follow(String userId, String followId);
}
