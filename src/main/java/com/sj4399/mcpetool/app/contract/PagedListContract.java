/*
 * Adds no members, so only CommentContract's refresh and loadNextPage are exposed.
 */
package com.sj4399.mcpetool.app.contract;

public interface PagedListContract extends CommentContract{
}
