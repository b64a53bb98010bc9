package com.sj4399.mcpetool.app.contract;

/**
 * Loads one skin collection, identified by its id.
 */
public interface SkinCollectionsDetailContract {

    void loadCollectionDetail(String skinId);
}
