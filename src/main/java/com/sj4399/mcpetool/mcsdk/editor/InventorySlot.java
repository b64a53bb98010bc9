package com.sj4399.mcpetool.mcsdk.editor;

import java.io.Serializable;

/**
 * One entry of the player's inventory list: its slot number and what it holds.
 */
public class InventorySlot implements Serializable {

    private byte slot;
    private ItemStack contents;

    public byte getSlot() {
        return slot;
    }

    public void setSlot(byte slot) {
        this.slot = slot;
    }

    public ItemStack getContents() {
        return contents;
    }

    public void setContents(ItemStack contents) {
        this.contents = contents;
    }

    @Override
    public String toString() {
        return "InventorySlot{slot=" + slot + ", contents=" + contents + "}";
    }
}
