package com.sj4399.mcpetool.mcpesdk.floatview.entity;

/**
 * An item the float window can add: id, damage (the variant) and display name.
 */
public class Material {

    private final int id;
    private final short damage;
    private final String name;

    public Material(int id, short damage, String name) {
        this.id = id;
        this.damage = damage;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public short getDamage() {
        return damage;
    }

    public String getName() {
        return name;
    }
}
