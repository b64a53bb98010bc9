/*
 * One no-argument refresh call, declared apart from CommentContract's refresh.
 */
package com.sj4399.mcpetool.app.contract;

public interface RefreshContract {
    void refresh();
}
