package com.sj4399.mcpetool.app.contract;

/**
 * Both loading and refreshing take an explicit page number.
 */
public interface ExchangePresenter {
    void loadPage(int page);
    void refreshPage(int page);
}
