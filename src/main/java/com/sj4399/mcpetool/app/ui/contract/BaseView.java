/*
 * View callbacks for error, loading, empty, content, network-error and refresh states, on top of
 * MessageHandler.
 */
package com.sj4399.mcpetool.app.ui.contract;

import com.sj4399.comm.library.base.MessageHandler;

public interface BaseView extends MessageHandler {

    void showError(String msg);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showContent();

    void showNetworkError();

    void showRefresh();

}
