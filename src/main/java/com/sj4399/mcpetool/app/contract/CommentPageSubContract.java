/*
 * Declares nothing; its whole surface is CommentPageContract's inherited refresh and loadNextPage.
 */
package com.sj4399.mcpetool.app.contract;

public interface CommentPageSubContract extends CommentPageContract{
}
