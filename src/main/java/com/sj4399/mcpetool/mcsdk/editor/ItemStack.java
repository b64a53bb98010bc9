/*
 * An immutable triple of item id, damage and count, built by NBTConverter from an item's id,
 * Damage and Count tags.
 */
package com.sj4399.mcpetool.mcsdk.editor;

import java.io.Serializable;

/**
 * The contents of an inventory slot: item id, damage (durability or variant) and count.
 */
public class ItemStack implements Serializable {

    private short id;
    private short durability;
    /**
     * This is wider than the stored tag: writePlayer casts it to a byte, so 300 is saved as 44.
     */
    private int amount;

    public ItemStack(short id, short durability, int amount) {
        this.id = id;
        this.durability = durability;
        this.amount = amount;
    }

    public short getId() {
        return id;
    }

    public short getDurability() {
        return durability;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        return "ItemStack{id=" + id + ", durability=" + durability + ", amount=" + amount + "}";
    }
}
