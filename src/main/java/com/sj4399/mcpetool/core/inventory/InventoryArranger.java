/*
 * Rebuilds inventory slot lists for the inventory editor. Adding a material produces a fresh list
 * whose first nine entries point at the slots that follow them, and removal deletes one entry past
 * those nine.
 */
package com.sj4399.mcpetool.core.inventory;

import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;
import com.sj4399.mcpetool.mcsdk.editor.ItemStack;

import java.util.ArrayList;
import java.util.List;

/**
 * 在我的背包添加删除物品
 */
public class InventoryArranger {

    /**
     * Returns a new instance on every call; the class keeps no state.
     */
    public static InventoryArranger getInstance() {
        InventoryArranger instance = new InventoryArranger();
        return instance;
    }

    /**
     * Copies entries from index 9 on into new slots numbered by their position, then appends the
     * material with slot number slots.size(). It then prefixes nine leading entries: the first n
     * point at slots 9 onward and the rest carry -1. Example: 12 input slots give 3 copies plus
     * the material, so 4 entries; leading entries 0..3 point to 9..12, entries 4..8 get -1, and 13
     * slots are returned. Slot numbers are narrowed to byte.
     */
    public List<InventorySlot> addMaterialToSlots(List<InventorySlot> slots, MaterialModel material){
        List<InventorySlot> resultSlots = new ArrayList<>();
        List<InventorySlot> materialSlots = new ArrayList<>();
        if (slots.size() >= 0){
            for (int x = 9; x < slots.size(); x++){
                InventorySlot slot = new InventorySlot();
                slot.setSlot((byte) x);
                slot.setContents(slots.get(x).getContents());
                materialSlots.add(slot);
            }

            materialSlots.add(materialSlot((byte) slots.size(), material));

            for (int i = 0; i < 9; i++){
                if (i < materialSlots.size()){
                    resultSlots.add(emptySlot((byte) i, (short) (i + 9)));
                } else {
                    resultSlots.add(emptySlot((byte) i, (short) -1));
                }
            }
            resultSlots.addAll(materialSlots);
            slots = resultSlots;
        }
        return slots;
    }

    /**
     * slotIndex counts from the first entry after the nine leading ones. The passed list is
     * changed in place and returned, and an index at or past the end leaves it untouched.
     */
    public List<InventorySlot> removeSlot(List<InventorySlot> slots, int slotIndex){
        if (slotIndex < slots.size() - 9){
            slots.remove(slotIndex + 9);
        }
        return slots;
    }

    //物品栏为空 就为SlotId  -1
    //  ItemStack(item     , meta      , amount)
    private InventorySlot emptySlot(byte slot, short id){
        InventorySlot result = new InventorySlot();
        result.setSlot(slot);
        result.setContents(new ItemStack((short) 0xff, id, 0xff));
        return result;
    }

    private InventorySlot materialSlot(byte slot, MaterialModel material){
        InventorySlot result = new InventorySlot();
        result.setSlot(slot);
        result.setContents(new ItemStack((short) material.getId(), (short) material.getDamage(), material.getAmount()));
        return result;
    }

}
