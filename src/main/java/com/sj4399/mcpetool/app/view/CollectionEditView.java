/*
 * Standalone contract for adding, removing and selecting all SplashEntity items, and for showing
 * how many are selected.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.data.source.entities.SplashEntity;

public interface CollectionEditView {

    void addItem(SplashEntity item);

    void removeItem(SplashEntity item);

    void selectAll();

    void setSelectedCount(int numOfSelected);
}
