package com.sj4399.mcpetool.app.contract;

/**
 * A single record method that takes one string value.
 */
public interface StatsPresenter {

    void record(String value);
}
