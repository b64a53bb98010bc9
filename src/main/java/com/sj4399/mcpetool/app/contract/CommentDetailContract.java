/*
 * Adds showComment, taking one string, to the inherited refresh and loadNextPage pair.
 */
package com.sj4399.mcpetool.app.contract;

public interface CommentDetailContract extends CommentContract{

    void showComment(String comment);
}
