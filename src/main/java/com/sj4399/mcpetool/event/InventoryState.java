/*
 * Pairs an index with a list of inventory slots, both set in one chained call. The list is kept by
 * reference, so the caller's later edits to it remain visible here.
 */
package com.sj4399.mcpetool.event;

import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;

import java.util.List;

public class InventoryState {
    private int index;
    private List<InventorySlot> slots;

    public InventoryState setIndexAndSlots(int index, List<InventorySlot> slots) {
        this.index = index;
        this.slots = slots;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public List<InventorySlot> getSlots() {
        return slots;
    }

}
