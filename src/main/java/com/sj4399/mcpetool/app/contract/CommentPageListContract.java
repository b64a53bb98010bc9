/*
 * No members of its own; refresh and loadNextPage come through CommentPageContract.
 */
package com.sj4399.mcpetool.app.contract;

public interface CommentPageListContract extends CommentPageContract{
}
