package com.sj4399.mcpetool.mcsdk.editor.item.tileentity;

import com.flowpowered.nbt.CompoundTag;

/**
 * A block entity (chest, sign ...) as stored in the world: its NBT compound, kept whole.
 */
public class TileEntity {

    private CompoundTag tag;

    public CompoundTag getTag() {
        return tag;
    }

    public void setTag(CompoundTag tag) {
        this.tag = tag;
    }
}
