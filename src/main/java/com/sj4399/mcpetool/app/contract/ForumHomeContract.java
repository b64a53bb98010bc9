/*
 * Declares nothing new; refreshing and loading the next page are inherited.
 */
package com.sj4399.mcpetool.app.contract;

public interface ForumHomeContract extends CommentContract {
}
