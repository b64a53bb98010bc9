/*
 * Pairs an update entity with an int index, both assigned in one call that returns this for
 * chaining. The index stays zero until that call.
 */
package com.sj4399.mcpetool.event;

import com.sj4399.mcpetool.data.source.entities.AppUpdateEntity;

public class ItemSlot {

    private AppUpdateEntity item;
    private int index;

    public ItemSlot setItemAndIndex(AppUpdateEntity item, int index) {
        this.item = item;
        this.index = index;
        return this;
    }

    public AppUpdateEntity getItem() {
        return item;
    }

    public int getIndex() {
        return index;
    }
}
