/*
 * Takes inventory slots and an ItemKey-to-MaterialModel map; InventoryMaterialFiller turns them
 * into material rows for its MaterialView.
 */
package com.sj4399.mcpetool.app.contract;

import com.sj4399.mcpetool.core.inventory.ItemKey;
import com.sj4399.mcpetool.core.inventory.MaterialModel;
import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;

import java.util.List;
import java.util.Map;

public interface InventoryFillCallback {

    void fillMaterials(List<InventorySlot> list, Map<ItemKey, MaterialModel> materials);
}
