package com.sj4399.mcpetool.app.contract;

/**
 * Loads one forum tag by its id.
 */
public interface TagContract {

    void loadTag(String tagId);
}
