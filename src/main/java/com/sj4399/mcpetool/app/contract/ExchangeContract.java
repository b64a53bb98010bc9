package com.sj4399.mcpetool.app.contract;

/**
 * Loads, performs and clears exchanges; exchange takes an id, a url and a name.
 */
public interface ExchangeContract {
    void loadExchange();

    void exchange(String id, String url, String name);

    void clearExchange();
}
