/*
 * Empty CommentContract subtype, so it offers only refresh and next-page loading.
 */
package com.sj4399.mcpetool.app.contract;

public interface IncomeContract extends CommentContract {
}
