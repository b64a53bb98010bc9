/*
 * Mixin with one boolean setter, which the JsList, MapList and SkinList refresh callbacks join to
 * ListDataView.
 */
package com.sj4399.mcpetool.app.view;

public interface Refreshable {

    void setRefreshing(boolean refreshing);
}
