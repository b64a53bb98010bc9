package com.sj4399.mcpetool.app.contract;

/**
 * Coin goods exchange: loads the goods, exchanges one and refreshes the coin balance.
 */
public interface ExchangeContract {

    void loadExchangeGoods();

    void exchangeGoods(String goodsId, String cellphone, String detailAddress);

    void refreshCoins();
}
