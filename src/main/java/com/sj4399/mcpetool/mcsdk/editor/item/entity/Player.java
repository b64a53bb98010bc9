/*
 * Adds the two player fields the editor changes, the inventory slots and the experience level.
 * NBTConverter reads them from, and writes them back into, the kept compound.
 */
package com.sj4399.mcpetool.mcsdk.editor.item.entity;

import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;

import java.util.ArrayList;
import java.util.List;

/**
 * The local player: an entity with an inventory ("Inventory") and an experience level
 * ("PlayerLevel").
 */
public class Player extends Entity {

    /**
     * This starts empty rather than null. The setter may still store null, which writePlayer saves
     * as an empty Inventory.
     */
    private List<InventorySlot> inventory = new ArrayList<InventorySlot>();
    private int playerLevel;

    public List<InventorySlot> getInventory() {
        return inventory;
    }

    public void setInventory(List<InventorySlot> inventory) {
        this.inventory = inventory;
    }

    public int getPlayerLevel() {
        return playerLevel;
    }

    public void setPlayerLevel(int playerLevel) {
        this.playerLevel = playerLevel;
    }

    @Override
    public String toString() {
        return "Player{location=" + getLocation() + ", level=" + playerLevel + ", inventory=" + inventory + "}";
    }
}
