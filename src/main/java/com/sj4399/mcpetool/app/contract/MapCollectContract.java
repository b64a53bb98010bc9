/*
 * Loads the detail of one map collection, identified by its string id.
 */
package com.sj4399.mcpetool.app.contract;

public interface MapCollectContract {

    void loadDetail(String id);
}
