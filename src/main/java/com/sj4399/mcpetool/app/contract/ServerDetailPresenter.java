package com.sj4399.mcpetool.app.contract;

/**
 * Loads the details of one server, identified by a string id.
 */
public interface ServerDetailPresenter {

    void loadServerDetail(String id);
}
