/*
 * No members beyond CommentContract's refresh and loadNextPage, which it inherits unchanged.
 */
package com.sj4399.mcpetool.app.contract;

public interface FavoritePresenter extends CommentContract {
}
