package com.sj4399.mcpetool.app.contract;

/**
 * A single no-argument category load; it inherits no paging.
 */
public interface VideoCategoryPresenter{

    void loadCategories();
}
