package com.sj4399.mcpetool.app.view;

/**
 * What ExchangePresenterImpl reports: an item exchanged, an item put to use.
 */
public interface LoadingView {

    void onExchanged();

    void onUsed();
}
