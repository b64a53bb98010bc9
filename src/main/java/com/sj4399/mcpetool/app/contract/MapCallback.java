package com.sj4399.mcpetool.app.contract;

/**
 * Map list operations; isEmpty is the only member here that returns a value.
 */
public interface MapCallback {

    void showMapPath(String path);

    void showMapError(String error);

    void clearMaps();

    void loadMaps();

    boolean isEmpty();

    void hideMaps();

    void refreshMaps();
}
