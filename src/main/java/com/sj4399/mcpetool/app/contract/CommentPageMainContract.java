/*
 * Empty marker under CommentPageContract; it only inherits the refresh and paging calls.
 */
package com.sj4399.mcpetool.app.contract;

public interface CommentPageMainContract extends CommentPageContract{
}
