/*
 * Loads the skins and selects one by its int position.
 */
package com.sj4399.mcpetool.app.contract;

public interface SkinCallback {

    void selectSkin(int position);

    void loadSkins();
}
