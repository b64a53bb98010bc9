/*
 * Hash key for the icon table, made of an item id and a damage value, with equality and hashing
 * based on both fields.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.entity;

public class MaterialKey {

    public final short id;
    public final short damage;

    public MaterialKey(short id, short damage) {
        this.id = id;
        this.damage = damage;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MaterialKey)) return false;
        MaterialKey other = (MaterialKey) o;
        return id == other.id && damage == other.damage;
    }

    @Override
    public int hashCode() {
        // Puts id in the high 16 bits and damage in the low 16: id 35 with damage 14 hashes to
        // 0x0023000E.
        return (id << 16) | (damage & 0xffff);
    }
}
