package com.sj4399.mcpetool.mcsdk.editor.item.entity;

import com.flowpowered.nbt.CompoundTag;
import com.sj4399.mcpetool.mcsdk.editor.item.Vector3f;

/**
 * An entity as stored in the world: its NBT compound, kept whole so that saving writes back the
 * fields this editor does not know, and its position ("Pos").
 */
public class Entity {

    private CompoundTag tag;
    private Vector3f location;

    public CompoundTag getTag() {
        return tag;
    }

    public void setTag(CompoundTag tag) {
        this.tag = tag;
    }

    public Vector3f getLocation() {
        return location;
    }

    public void setLocation(Vector3f location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{location=" + location + "}";
    }
}
