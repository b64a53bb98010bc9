/*
 * Value key made of an item id and its damage, used to look up materials in maps; equality and
 * hash use only these two fields.
 */
package com.sj4399.mcpetool.core.inventory;

public class ItemKey {
    private short id;
    private short damage;

    public void setId(short id) {
        this.id = id;
    }

    public void setDamage(short damage) {
        this.damage = damage;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        ItemKey other = (ItemKey) obj;
        if (this.id != other.id) {
            return false;
        } else if (this.damage != other.damage) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: id 1 and damage 2 give (1 + 527) * 31 + 2 = 16370.
        return (id + 527) * 31 + damage;
    }

}
