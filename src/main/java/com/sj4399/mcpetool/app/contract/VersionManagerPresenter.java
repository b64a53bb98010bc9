/*
 * Adds no members; it exposes only CommentContract's refresh and loadNextPage.
 */
package com.sj4399.mcpetool.app.contract;

public interface VersionManagerPresenter extends CommentContract{

}
