/*
 * Adds nothing to CommentContract, so refresh and loadNextPage are its only members.
 */
package com.sj4399.mcpetool.app.contract;

public interface CommentListContract extends CommentContract{
}
