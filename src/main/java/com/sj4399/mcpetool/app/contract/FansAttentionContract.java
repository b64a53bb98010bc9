package com.sj4399.mcpetool.app.contract;

public interface FansAttentionContract extends CommentContract {

    /**
     * Attention takes a user id together with the button's text string.
     */
    void attention(String id, String btnText);
}
