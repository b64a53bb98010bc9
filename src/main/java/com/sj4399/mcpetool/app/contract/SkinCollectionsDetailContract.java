package com.sj4399.mcpetool.app.contract;

/**
 * Shows a skin collection identified only by its title string.
 */
public interface SkinCollectionsDetailContract {

    void showSkinCollection(String title);
}
