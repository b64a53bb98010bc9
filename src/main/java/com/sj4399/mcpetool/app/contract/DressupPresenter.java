/*
 * Adds no members to CommentContract: only refresh and loadNextPage are declared.
 */
package com.sj4399.mcpetool.app.contract;

public interface DressupPresenter extends CommentContract{
}
