package com.sj4399.mcpetool.app.contract;

/**
 * The personal centre's loads; isUserLogin is the only member here that returns a value.
 */
public interface MapCallback {

    void showMapPath(String path);

    void showMapError(String path);

    void clearMaps();

    void loadMaps();

    boolean isUserLogin();

    void hideMaps();

    void refreshMaps();
}
