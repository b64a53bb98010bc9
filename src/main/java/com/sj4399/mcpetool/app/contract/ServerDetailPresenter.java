package com.sj4399.mcpetool.app.contract;

/**
 * Loads the details of one resource, identified by a string id.
 */
public interface ServerDetailPresenter {

    void loadDetail(String id);
}
