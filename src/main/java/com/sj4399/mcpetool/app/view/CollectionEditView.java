package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.data.source.entities.CollectionItemEntity;

/**
 * Per-item add and remove, plus select-all and a count that the implementer displays.
 */
public interface CollectionEditView {

    void addItem(CollectionItemEntity item);

    void removeItem(CollectionItemEntity item);

    void selectAll();

    /**
     * The count is passed in by the caller. Nothing here ties it to the items added or removed.
     */
    void setSelectedCount(int numOfSelected);
}
