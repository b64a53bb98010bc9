package com.sj4399.mcpetool.app.contract;

/**
 * Checks the follow relation with one user.
 */
public interface StatsPresenter {

    void checkRelation(String userId);
}
