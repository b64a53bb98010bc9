package com.sj4399.mcpetool.app.contract;

/**
 * Buys an avatar decoration with coins, or cancels one.
 */
public interface ExchangePresenter {

    void exchangeCoins(int giftId);

    void cancelRedeem(int uid);
}
