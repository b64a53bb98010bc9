/*
 * An empty CommentContract subtype whose members are just refresh and loadNextPage.
 */
package com.sj4399.mcpetool.app.contract;

public interface ExchangeListContract extends CommentContract {
}
