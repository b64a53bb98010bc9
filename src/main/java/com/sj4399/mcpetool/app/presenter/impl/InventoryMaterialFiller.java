package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.contract.InventoryFillCallback;
import com.sj4399.mcpetool.app.view.MaterialView;
import com.sj4399.mcpetool.core.inventory.ItemKey;
import com.sj4399.mcpetool.core.inventory.MaterialModel;
import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;
import com.sj4399.mcpetool.mcsdk.editor.ItemStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns inventory slots into MaterialModels and passes the result to the MaterialView.
 */
public class InventoryMaterialFiller implements InventoryFillCallback {

    private MaterialView callback;

    public InventoryMaterialFiller(MaterialView callback) {
        this.callback = callback;
    }

    @Override
    public void fillMaterials(List<InventorySlot> items, Map<ItemKey, MaterialModel> materialDataMap) {
        // A null slot list shows nothing at all, and ten or fewer slots show an empty list.
        if (items != null) {
            ArrayList<MaterialModel> materialList = new ArrayList<>();

            // the first nine slots are skipped
            for (int i = 9; i < items.size(); i++) {
                // A new key is built for each slot, so the lookup finds a model only if ItemKey
                // compares by value.
                ItemKey key = new ItemKey();
                ItemStack contents = items.get(i).getContents();

                key.setId(contents.getId());
                key.setDamage(contents.getDurability());

                MaterialModel model = materialDataMap.get(key);

                // A slot without a mapped material keeps its row, so a row's position stays its
                // slot index - 9 for removeSlot. setAmount writes into the map's own instance, so
                // two slots with the same key add one shared model.
                if (model == null) {
                    model = new MaterialModel();
                    model.setId(contents.getId());
                    model.setDamage(contents.getDurability());
                }
                model.setAmount(contents.getAmount());
                materialList.add(model);
            }

            callback.showMaterials(materialList);
        }
    }


}
